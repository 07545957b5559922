/*
 * Builds a SettingsRepository through SharedPrefsRepositoryModule. It uses the SharedPreferences
 * registered under the "settings" qualifier and Gson from the same scope, and never reads the
 * parameters holder.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.local.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object SettingsRepositoryFactory : (Scope, ParametersHolder) -> SettingsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository =
        SharedPrefsRepositoryModule.provideSettingsRepository(
            sharedPreferences = scope.get(StringQualifier("settings")),
            gson = scope.get()
        )
}
