/*
 * Validates attachments before sending. A file with no uri, or with a size over MAX_FILE_SIZE,
 * emits a MessageError for the tempId and stops the chain with false. Otherwise the model passes
 * on.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

class CheckFilesMessageHandler(
    val events: MutableSharedFlow<MessagesSender.SendEvent>,
    val logger: HcLogger
) : BaseMessageHandler() {
    override suspend fun handle(model: MessageOutModel): Boolean {
        logger.log("BaseMessageHandler", "check files size")

        // Null files counts as no files, so the check passes.
        model.files.orEmpty().forEach {
            val uri = it.uri
            if (uri == null) {
                logger.log("BaseMessageHandler", "file uri is null")
                events.emit(MessagesSender.SendEvent.MessageError(model.tempId, "error_open_file"))
                // The first bad file ends the check, and later files are not inspected.
                return false
            } else if (uri.size > MAX_FILE_SIZE) {
                logger.log("BaseMessageHandler", "file size is too big")
                events.emit(MessagesSender.SendEvent.MessageError(model.tempId, "error_file_size"))
                return false
            }
        }

        return super.handle(model)
    }

    companion object {
        /**
         * A size equal to this limit still passes, since the test is strictly greater.
         */
        private const val MAX_FILE_SIZE = 16194304
    }
}
