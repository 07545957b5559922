/*
 * Koin factory lambda that builds an HcUpdateUserUseCase from the customer, storage, in-memory,
 * secure and remote repositories plus HcCustomerInitializedUseCase. HcStorageRepository is
 * requested as its own type, separate from InMemoryRepository and SecureRepository.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * HcCustomerInitializedUseCase is registered with factory in defineUseCases, so every instance
 * built here receives its own new copy of it.
 */
internal val UpdateUserFactory: Scope.(parameters: ParametersHolder) -> HcUpdateUserUseCase =
    {
        HcUpdateUserUseCase(
            get<CustomerRepository>(),
            get<HcStorageRepository>(),
            get<InMemoryRepository>(),
            get<SecureRepository>(),
            get<RemoteRepository>(),
            get<HcCustomerInitializedUseCase>()
        )
    }
