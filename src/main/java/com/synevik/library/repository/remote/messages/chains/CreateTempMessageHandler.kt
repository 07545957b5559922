/*
 * Shows the message locally before it is sent. It queues its attachment uris with uploadWarden,
 * then emits TempMessageDataCreated with the mapped item under the tempId.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

class CreateTempMessageHandler(
    val mapper: MessageOutModelToMessageItemMapper,
    val events: MutableSharedFlow<MessagesSender.SendEvent>,
    val uploadWarden: UploadWarden,
    val logger: HcLogger
) : BaseMessageHandler() {

    override suspend fun handle(model: MessageOutModel): Boolean {
        logger.log("BaseMessageHandler", "create temp message")

        // Each attachment's uri is queued in string form.
        uploadWarden.subscriptionQueue.addAll(model.attachments.map { it.uri.toString() })
        events.emit(
            MessagesSender.SendEvent.TempMessageDataCreated(model.tempId, mapper.parse(model))
        )

        // This link never ends the chain itself, so the result is whatever later links return.
        return super.handle(model)
    }
}
