/*
 * Builds KbApi from the shared Gson and the OkHttpClient qualified "kb" via
 * NetModuleDefinition.createKbApi; the companion's lazy instance is created on first access and
 * then reused.
 */
package com.synevik.library.di

import com.google.gson.Gson
import com.synevik.library.repository.remote.api.KbApi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class KbApiFactory(): (Scope, ParametersHolder) -> KbApi {
  companion object {
    val instance by lazy {KbApiFactory()}
  }

  override fun invoke(scope: Scope, parameter: ParametersHolder): KbApi {
    return NetModuleDefinition.createKbApi(scope.get<Gson>(),
      scope.get<OkHttpClient>(named("kb"))
    )
  }
}
