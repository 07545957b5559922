/*
 * Turns a sent message into a local REPLY push payload and broadcasts it through
 * sendUnreadCountBroadcast, marked as coming from the customer. When the mapped author name is
 * empty, the localized "you" string is used instead.
 */
package com.synevik.library.repository.remote.messages.chains

import android.content.Context
import com.synevik.library.R
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToSendModelMapper
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.extensions.sendUnreadCountBroadcast

abstract class NotifyMessageSentHandler(private val context: Context) : BaseMessageHandler() {

    private suspend fun handleSent(model: MessageOutModel): Boolean {
        val sentMessage = MessageOutModelToSendModelMapper().map(model)
        val pushDataModel = HCPushDataModel(
            type = HCPushDataModel.PushType.REPLY,
            color = "#ffea6069",
            authorName = sentMessage.authorName.ifEmpty { context.getString(R.string.hc_you) },
            text = sentMessage.text,
            chatId = model.chatId,
            from = "customer"
        )
        context.sendUnreadCountBroadcast(pushDataModel)
        return true
    }

    /**
     * This always returns true and never calls the inherited handle, so a chain that reaches this
     * handler stops here.
     */
    suspend override fun handle(model: MessageOutModel): Boolean =
        handleSent(model)
}
