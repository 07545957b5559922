/*
 * Koin factory lambda that builds an HcSetOrganizationOnlineUseCase around the InMemoryRepository
 * from the current scope. LoadApplicationFactory requests it as one of its dependencies.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.use_cases.HcSetOrganizationOnlineUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SetOrganizationOnlineFactory: Scope.(parameters: ParametersHolder) -> HcSetOrganizationOnlineUseCase =
    {
        HcSetOrganizationOnlineUseCase(
            get<InMemoryRepository>()
        )
    }
