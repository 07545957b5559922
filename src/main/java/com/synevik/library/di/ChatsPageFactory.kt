/*
 * Koin factory lambda that builds an HcChatsPageUseCase. It resolves RemoteRepository and
 * NChatDataToChatInfoMapper from the scope it runs in, then passes the mapper first and the
 * repository second.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.use_cases.HcChatsPageUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ChatsPageFactory: Scope.(parameters: ParametersHolder) -> HcChatsPageUseCase =
    {
        val repository = get<RemoteRepository>()
        val mapper = get<NChatDataToChatInfoMapper>()
        HcChatsPageUseCase(
            mapper,
            repository
        )
    }
