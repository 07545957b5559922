/*
 * Supplies an OkHttpClient whose third createOkHttpClient argument is a RegistrationInterceptor,
 * built from a further dependency resolved from the same scope; parameters are ignored.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.interceptors.RegistrationInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpClientRegistration : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // The interceptor is constructed on each invocation instead of fetched from Koin, so every
        // client built here gets its own instance.
        return NetModuleDefinition.createOkHttpClient(
            scope.get(),
            scope.get(),
            RegistrationInterceptor(scope.get())
        )
    }
}
