/*
 * Supplies an OkHttpClient from NetModuleDefinition.createOkHttpClient with two dependencies
 * resolved by parameter type, leaving any later arguments at their defaults; parameters are
 * ignored.
 */
package com.synevik.library.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpClientDomain : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        return NetModuleDefinition.createOkHttpClient(
            scope.get(),
            scope.get()
        )
    }
}
