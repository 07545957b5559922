/*
 * Builds a MessageModel from a socket edit event, filling only the id, the read and edit flags,
 * the content parts and the file parts. All other fields keep their MessageModel defaults. Content
 * is mapped with the text parser's current role, and files are mapped with the new model's
 * baseUrl.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.content.NFileToMessageFileMapper
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.repository.models.message.MMessageContent
import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.Mapper

class MessageSocketEditToMessageItemMapper(
    private val textParser: TextParsingTools,
    private val contentMapper: NContentItemToMessageContentMapper,
) : AbstractMessageMapper(), Mapper<MessageSocketEdit, MessageModel> {

    override suspend fun parse(model: MessageSocketEdit): MessageModel {
        return MessageModel().apply {
            id = model.id
            isRead = model.isRead
            isEdited = model.isEdited
            // Always true, marking the result as an update instead of a full message.
            isUpdated = true
            // Null content adds no parts; otherwise it is wrapped with the current role and a null
            // third argument before mapping.
            model.content
                ?.let { macros ->
                    contentMapper.mapContent(
                        MMessageContent(macros, textParser.currentRole, null)
                    )
                }
                ?.let { contentParts -> parts.addAll(contentParts) }
            // Inside apply, baseUrl is the new model's own default value, because no other field
            // sets it.
            val fileMapper = NFileToMessageFileMapper(baseUrl)
            // Null files add nothing; files the mapper returns as null are dropped.
            model.files
                ?.run {
                    map { file -> fileMapper.toMessageFile(file) }
                        .filterNotNull()
                        .toMessageParts()
                }
                ?.let { communicationMessageParts -> parts.addAll(communicationMessageParts) }
        }
    }
}
