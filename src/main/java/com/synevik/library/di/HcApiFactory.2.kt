package com.synevik.library.di

import com.synevik.library.repository.remote.api.HcApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object HcApiFactory : (Scope, ParametersHolder) -> HcApi {
    /**
     * Pairs the unqualified dependency with the "device"-qualified one, the same pairing
     * BotApiFactory uses.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HcApi =
        NetModule.createHcApi(
            scope.get(),
            scope.get(StringQualifier("device"))
        )
}
