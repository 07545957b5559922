/*
 * Holds stateless helpers for converting messages. parseType maps a bot field's declared type, or
 * failing that its flags, to a FieldType. resolveMessageType classifies a message as a Broadcast
 * by checking flags in a fixed priority. toMessageParts turns attachment files into image or file
 * message parts. Nothing is shared between them, so they can be called in any order.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart

abstract class AbstractMessageMapper {
    companion object {
        fun parseType(
            forcedType: String?,
            isCollection: Boolean,
            isBlockInput: Boolean,
            replyValue: String,
        ): MessageModel.BotParameters.FieldType = forcedType
            ?.let {
                // An unrecognised forcedType yields null here, so it falls through to the
                // flag-based choice below, just as a null forcedType does.
                when (it) {
                    "optionSelection" -> MessageModel.BotParameters.FieldType.COLLECTION
                    "string" -> MessageModel.BotParameters.FieldType.STRING
                    "integer" -> MessageModel.BotParameters.FieldType.INT
                    "float" -> MessageModel.BotParameters.FieldType.FLOAT
                    "boolean" -> MessageModel.BotParameters.FieldType.BOOLEAN
                    "date" -> MessageModel.BotParameters.FieldType.DATE
                    "url" -> MessageModel.BotParameters.FieldType.URL
                    "dataCollectionReply" -> when {
                        // For dataCollectionReply, the type is guessed from the reply text.
                        // Exactly "true" or "false" is BOOLEAN. A whole-string match of four-digit
                        // year, month and day, a separator such as T or a space, then hours,
                        // minutes and optional seconds is DATE. Anything else, for example a time
                        // with a zone suffix, is NONE. This branch never reaches the flag
                        // fallback.
                        replyValue == "true" || replyValue == "false" -> MessageModel.BotParameters.FieldType.BOOLEAN
                        replyValue.matches(Regex("\\d{4}-\\d{2}-\\d{2}[T|\\s]\\d{2}:\\d{2}(?::\\d{2})?")) -> MessageModel.BotParameters.FieldType.DATE // date
                        else -> MessageModel.BotParameters.FieldType.NONE
                    }
                    else -> null
                }
            }
            ?: when {
                // isCollection is checked first, so with both flags set the result is COLLECTION.
                isCollection -> MessageModel.BotParameters.FieldType.COLLECTION
                isBlockInput -> MessageModel.BotParameters.FieldType.BLOCK_INPUT
                else -> MessageModel.BotParameters.FieldType.NONE
            }

        fun resolveMessageType(
            campaignId: Int,
            privateMessage: Boolean,
            isCreatorReadOnly: Boolean,
            proactiveMessage: Boolean,
            targetedMessage: Boolean,
            isManualChat: Boolean,
            isManualEmail: Boolean,
            sentByEmailReply: Boolean,
            resentUnseenMessage: Boolean,
        ): MessageModel.Broadcast? = when {
            // The first matching branch wins, and privateMessage beats every other flag. The next
            // four kinds also require isCreatorReadOnly; without it, for example isManualChat
            // alone, they are skipped. resentUnseenMessage is checked before sentByEmailReply.
            // With no matching flag the result is null. Example: privateMessage and
            // resentUnseenMessage both true give PRIVATE.
            privateMessage -> MessageModel.Broadcast(
                id = campaignId,
                type = MessageModel.Broadcast.Type.PRIVATE
            )
            isCreatorReadOnly && proactiveMessage -> MessageModel.Broadcast(
                id = campaignId,
                type = MessageModel.Broadcast.Type.PROACTIVE
            )
            isCreatorReadOnly && targetedMessage -> MessageModel.Broadcast(
                id = campaignId,
                type = MessageModel.Broadcast.Type.TARGETED
            )
            isCreatorReadOnly && isManualChat -> MessageModel.Broadcast(
                id = campaignId,
                type = MessageModel.Broadcast.Type.MANUAL_CHAT
            )
            isCreatorReadOnly && isManualEmail -> MessageModel.Broadcast(
                id = campaignId,
                type = MessageModel.Broadcast.Type.MANUAL_EMAIL
            )
            resentUnseenMessage -> MessageModel.Broadcast(
                id = campaignId,
                type = MessageModel.Broadcast.Type.UNSEEN_RESENT
            )
            sentByEmailReply -> MessageModel.Broadcast(
                id = campaignId,
                type = MessageModel.Broadcast.Type.SENT_BY_EMAIL_REPLY
            )
            else -> null
        }

        fun List<MessageModel.File>.toMessageParts() =
            map {
                // Only IMAGE files become Image parts, and they carry just previewUrl and uri.
                // FILE and NONE files keep the whole File object in a File part. The order of the
                // list is kept.
                if (it.type == MessageModel.File.Type.IMAGE) {
                    MessagePart.Image(
                        url = it.previewUrl,
                        uri = it.uri
                    )
                } else {
                    MessagePart.File(file = it)
                }
            } as ArrayList
    }
}
