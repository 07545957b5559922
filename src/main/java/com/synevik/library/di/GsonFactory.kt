package com.synevik.library.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GsonFactory : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        // Delegates to NetModuleDefinition.provideGson; any passed parameters are ignored here.
        return NetModuleDefinition.provideGson()
    }
}
