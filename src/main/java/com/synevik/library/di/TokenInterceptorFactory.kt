/*
 * Creates the TokenInterceptor through NetModuleDefinition.createTokenInterceptor, using the
 * AuthApi registered under "auth" plus three more dependencies that Koin resolves from the
 * parameter types.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.interceptors.TokenInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object TokenInterceptorFactory : (Scope, ParametersHolder) -> TokenInterceptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TokenInterceptor {
        // Koin throws at resolution time if any of these four definitions is missing from the
        // scope.
        return NetModuleDefinition.createTokenInterceptor(
            scope.get<AuthApi>(StringQualifier("auth")),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
