/*
 * Koin factory lambda that wraps the InMemoryRepository resolved from the current scope in a new
 * HcSetChatVisibleUseCase. LoadApplicationFactory resolves this use case as one of its
 * dependencies.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.use_cases.HcSetChatVisibleUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SetChatVisibleFactory: Scope.(parameters: ParametersHolder) -> HcSetChatVisibleUseCase =
    {
        HcSetChatVisibleUseCase(
            get<InMemoryRepository>()
        )
    }
