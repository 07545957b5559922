/*
 * Supplies an OkHttpClient from NetModuleDefinition.createOkHttpClient given only one
 * type-resolved scope dependency, so its remaining arguments take their defaults; parameters are
 * ignored.
 */
package com.synevik.library.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpClientCacheOnly : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        return NetModuleDefinition.createOkHttpClient(
            scope.get()
        )
    }
}
