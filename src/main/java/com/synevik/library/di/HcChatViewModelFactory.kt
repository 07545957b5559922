/*
 * Assembles the chat screen view model from thirteen dependencies, all pulled from the Koin scope
 * passed to invoke: the Android context, two repositories, the video service, a message sender,
 * the form helper, three mappers, three use cases and a logger. Each value is resolved one after
 * another before the constructor runs, so a missing definition for any of them stops the view
 * model from being created. Arguments are passed by name, so the order of the lookups does not
 * have to match the constructor.
 */
package com.synevik.library.di

import android.content.Context
import com.gapps.library.api.VideoService
import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcDorveNoDataUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.ui.screens.chat.HcChatViewModel
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.DorveNoHelper
import com.synevik.library.utils.logger.HcLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object HcChatViewModelFactory : (Scope, ParametersHolder) -> HcChatViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HcChatViewModel {
        val context: Context = scope.androidContext()

        val repository = scope.get<Repository>()
        val draftMessagesRepository = scope.get<DraftMessagesRepositoryI>()
        val videoService = scope.get<VideoService>()
        // The sender is looked up under the "customer" qualifier, and Koin matches only a
        // definition registered with that exact qualifier, so an unqualified MessagesSender
        // definition would not satisfy this lookup.
        val messagesSender = scope.get<MessagesSender>(
            qualifier = StringQualifier("customer")
        )
        val dorveNoHelper = scope.get<DorveNoHelper>()

        val messageMappers = scope.get<MessageMappers>()
        val customerMapper = scope.get<NCustomerToHcUserModelMapper>()
        val chatDataMapper = scope.get<NChatDataToChatInfoMapper>()

        val logger = scope.get<HcLogger>()
        val messagesPageUseCase = scope.get<HcMessagesPageUseCase>()
        val updateUserUseCase = scope.get<HcUpdateUserUseCase>()
        val dorveNoDataUseCase = scope.get<HcDorveNoDataUseCase>()

        // Two locals are passed under different names: customerMapper goes to customerToUserMapper
        // and chatDataMapper goes to chatDataToInfoMapper.
        return HcChatViewModel(
            context = context,
            repository = repository,
            draftMessagesRepository = draftMessagesRepository,
            videoService = videoService,
            messagesSender = messagesSender,
            dorveNoHelper = dorveNoHelper,
            messageMappers = messageMappers,
            customerToUserMapper = customerMapper,
            chatDataToInfoMapper = chatDataMapper,
            messagesPageUseCase = messagesPageUseCase,
            updateUserUseCase = updateUserUseCase,
            dorveNoDataUseCase = dorveNoDataUseCase,
            logger = logger
        )
    }
}
