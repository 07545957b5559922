/*
 * Ignores both scope and parameters and returns what provideInMemoryRepository creates, so this
 * definition depends on no other Koin definition.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InMemoryRepositoryFactory : (Scope, ParametersHolder) -> InMemoryRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InMemoryRepository =
        SharedPrefsRepositoryModule.provideInMemoryRepository()
}
