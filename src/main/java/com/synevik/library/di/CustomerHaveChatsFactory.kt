/*
 * Koin factory lambda that builds an HcCustomerHaveChatsUseCase from an in-memory repository and
 * two other use cases, HcCustomerInitializedUseCase and HcChatsPageUseCase.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.use_cases.HcChatsPageUseCase
import com.synevik.library.repository.use_cases.HcCustomerHaveChatsUseCase
import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * defineUseCases registers both nested use cases with factory, so every call here also builds new
 * instances of them.
 */
internal val CustomerHaveChatsFactory: Scope.(parameters: ParametersHolder) -> HcCustomerHaveChatsUseCase =
    {
        HcCustomerHaveChatsUseCase(
            get<HcCustomerInitializedUseCase>(),
            get<InMemoryRepository>(),
            get<HcChatsPageUseCase>()
        )
    }
