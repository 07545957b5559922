/*
 * Koin factory lambda that builds an HcLogoutUseCase from six dependencies: the remote and socket
 * repositories plus the domain, secure, customer and in-memory storage repositories. Each is
 * requested by explicit type from the running scope, so resolution fails when this lambda runs if
 * any of them is not registered.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.use_cases.HcLogoutUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LogoutFactory: Scope.(parameters: ParametersHolder) -> HcLogoutUseCase =
    {
        HcLogoutUseCase(
            get<RemoteRepository>(),
            get<SocketRepository>(),
            get<DomainRepository>(),
            get<SecureRepository>(),
            get<CustomerRepository>(),
            get<InMemoryRepository>()
        )
    }
