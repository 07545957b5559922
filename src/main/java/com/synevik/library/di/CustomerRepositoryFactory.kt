/*
 * Builds a CustomerRepository through SharedPrefsRepositoryModule. It uses the SharedPreferences
 * registered under the "customer" qualifier and the Gson from the same scope, and never reads the
 * parameters holder.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.local.client.CustomerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object CustomerRepositoryFactory : (Scope, ParametersHolder) -> CustomerRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomerRepository =
        SharedPrefsRepositoryModule.provideCustomerRepository(
            sharedPreferences = scope.get(StringQualifier("customer")),
            gson = scope.get()
        )
}
