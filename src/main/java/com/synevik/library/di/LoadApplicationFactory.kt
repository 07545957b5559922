/*
 * Koin factory lambda that builds an HcLoadApplicationUseCase from the remote, secure, settings
 * and in-memory repositories and two smaller use cases. HcSetOrganizationOnlineUseCase and
 * HcSetChatVisibleUseCase are registered as factories in defineUseCases, so each load-application
 * instance gets its own new copies of them.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.repository.use_cases.HcSetChatVisibleUseCase
import com.synevik.library.repository.use_cases.HcSetOrganizationOnlineUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LoadApplicationFactory: Scope.(parameters: ParametersHolder) -> HcLoadApplicationUseCase =
    {
        HcLoadApplicationUseCase(
            get<RemoteRepository>(),
            get<SecureRepository>(),
            get<SettingsRepository>(),
            get<InMemoryRepository>(),
            get<HcSetOrganizationOnlineUseCase>(),
            get<HcSetChatVisibleUseCase>()
        )
    }
