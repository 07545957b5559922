/*
 * Supplies an OkHttpClient that takes its TokenInterceptor from Koin by type, so the interceptor's
 * lifetime follows its own Koin definition rather than this factory.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.interceptors.TokenInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpClientWithToken : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // The third argument is left at its default value
        return NetModuleDefinition.createOkHttpClient(
            scope.get(),
            scope.get(),
            tokenInterceptor = scope.get<TokenInterceptor>()
        )
    }
}
