/*
 * Builds a BotApi through NetModuleDefinition.createBotApi from one type-resolved dependency and
 * the one registered under the "device" qualifier; passed parameters are ignored.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.api.BotApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object BotApiFactory : (Scope, ParametersHolder) -> BotApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BotApi = NetModuleDefinition.createBotApi(
        scope.get(),
        scope.get(StringQualifier("device"))
    )
}
