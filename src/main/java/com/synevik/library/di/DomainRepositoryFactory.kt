/*
 * Builds a DomainRepository from the SharedPreferences registered under "secure", the same
 * qualifier SecureRepositoryFactory resolves. Unlike its siblings, it takes no Gson.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.local.domain.DomainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object DomainRepositoryFactory : (Scope, ParametersHolder) -> DomainRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DomainRepository =
        SharedPrefsRepositoryModule.provideDomainRepository(
            sharedPreferences = scope.get(StringQualifier("secure"))
        )
}
