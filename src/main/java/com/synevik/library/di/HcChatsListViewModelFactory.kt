/*
 * Creates the chats list view model and hands it the Android context, the repository, two mappers,
 * a paging use case and a logger, each resolved from the Koin scope given to invoke. Every call
 * repeats these lookups. Whether the mappers and logger are shared with the other view models
 * built by these factories depends on how those types are declared in the Koin modules, not on
 * this code. The dependencies are passed to the constructor by name.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.NMessageToChatInfoMapper
import com.synevik.library.repository.use_cases.HcChatsPageUseCase
import com.synevik.library.ui.screens.chats_list.HcChatsListViewModel
import com.synevik.library.utils.logger.HcLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcChatsListViewModelFactory : (Scope, ParametersHolder) -> HcChatsListViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HcChatsListViewModel {
        val context: Context = scope.androidContext()

        val repository = scope.get<Repository>()

        val chatDataMapper = scope.get<NChatDataToChatInfoMapper>()
        val messageMapper = scope.get<NMessageToChatInfoMapper>()

        val chatsPageUseCase = scope.get<HcChatsPageUseCase>()

        val logger = scope.get<HcLogger>()

        return HcChatsListViewModel(
            context = context,
            repository = repository,
            chatDataMapper = chatDataMapper,
            messageMapper = messageMapper,
            chatsPageUseCase = chatsPageUseCase,
            logger = logger
        )
    }
}
