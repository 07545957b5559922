/*
 * Builds HcApi from the shared Gson and the OkHttpClient qualified "organization" through
 * NetModuleDefinition.createHcApi; scope.get throws if no client is registered under exactly that
 * name.
 */
package com.synevik.library.di

import com.google.gson.Gson
import com.synevik.library.repository.remote.api.HcApi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class HcApiFactory(): (Scope, ParametersHolder) -> HcApi {
  companion object {
    val instance by lazy {HcApiFactory()}
  }

  override fun invoke(scope: Scope, parameter: ParametersHolder): HcApi {
    return NetModuleDefinition.createHcApi(scope.get<Gson>(),
      scope.get<OkHttpClient>(named("organization"))
    )
  }
}
