/*
 * Builds a SecureRepository through SharedPrefsRepositoryModule. It uses the SharedPreferences
 * registered under "secure" (the same qualifier DomainRepositoryFactory resolves) plus Gson from
 * the scope.
 */
package com.synevik.library.di

import android.content.SharedPreferences
import com.synevik.library.repository.storage.local.token.SecureRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object SecureRepositoryFactory : (Scope, ParametersHolder) -> SecureRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecureRepository =
        SharedPrefsRepositoryModule.provideSecureRepository(
            sharedPreferences = scope.get<SharedPreferences>(StringQualifier("secure")),
            gson = scope.get()
        )
}
