/*
 * Koin definition that builds an HcDorveNoDataUseCase from the SettingsRepository and
 * InMemoryRepository singles registered by SharedPrefsRepositoryModule; ParametersHolder is
 * ignored, so each resolution gets the same two instances.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.use_cases.HcDorveNoDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcDorveNoDataUseCaseDefinition : (Scope, ParametersHolder) -> HcDorveNoDataUseCase {
    override fun invoke(_scope: Scope, _params: ParametersHolder): HcDorveNoDataUseCase {
        return HcDorveNoDataUseCase(_scope.get<SettingsRepository>(), _scope.get<InMemoryRepository>())
    }
}
