/*
 * Builds an AdvancedSettingsRepository through SharedPrefsRepositoryModule. It passes the
 * SharedPreferences registered under the "advanced" qualifier and the Gson resolved from the same
 * Koin scope. The parameters holder is ignored.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object AdvancedSettingsRepositoryFactory : (Scope, ParametersHolder) -> AdvancedSettingsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdvancedSettingsRepository =
        SharedPrefsRepositoryModule.provideAdvancedSettingsRepository(
            sharedPreferences = scope.get(StringQualifier("advanced")),
            gson = scope.get()
        )
}
