/*
 * Builds the AuthApi for Koin by handing the shared Gson and the OkHttpClient registered under the
 * "auth" qualifier to NetModuleDefinition.createAuthApi, and ignores the ParametersHolder.
 */
package com.synevik.library.di

import com.google.gson.Gson
import com.synevik.library.repository.remote.api.AuthApi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class AuthApiFactory(): (Scope, ParametersHolder) -> AuthApi {
  companion object {
    val instance by lazy {AuthApiFactory()}
  }

  override fun invoke(scope: Scope, parameter: ParametersHolder): AuthApi {
    return NetModuleDefinition.createAuthApi(scope.get<Gson>(),
      scope.get<OkHttpClient>(named("auth"))
    )
  }
}
