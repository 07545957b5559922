/*
 * Lists every state the chat screen can be put in as a sealed hierarchy, so a when over it can be
 * exhaustive. States without a payload are data objects, and the others are plain classes, so two
 * Error or ChatCreated values with equal fields are still unequal.
 */
package com.synevik.library.ui.screens.chat.states

import com.synevik.library.base.view_state.BaseViewState
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel

sealed class ChatViewState : BaseViewState {
    data object Loading : ChatViewState()

    class Error(val message: String) : ChatViewState()

    /**
     * Visible and Gone states come in pairs that show and hide the same element.
     */
    class RatingRequestVisible(val rating: Int): ChatViewState()
    data object RatingRequestGone: ChatViewState()

    data object WaitingFormRequestVisible: ChatViewState()
    data object WaitingFormRequestGone: ChatViewState()

    data object TeamOnline: ChatViewState()

    data object TeamOffline: ChatViewState()

    class  ChatCreated(val chatId: Int): ChatViewState()

    data object DorveNoFormRequest: ChatViewState()

    class ChatBotAnswerRequestVisible(val parameters: MessageModel.BotParameters , val user: HcUserModel?): ChatViewState()

    data object ChatBotAnswerRequestGone: ChatViewState()

    data object DepartmentsFormRequest: ChatViewState()

    data object NewChat: ChatViewState()

    data object ChatDeleted: ChatViewState()

    data object NewBroadcastChat: ChatViewState()
}
