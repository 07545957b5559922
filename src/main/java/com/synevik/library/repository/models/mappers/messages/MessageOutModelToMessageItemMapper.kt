/*
 * Converts an outgoing message model into a UI MessageModel by copying identity and sender fields,
 * deriving bot parameters and picking a display type from the sender, then building the parts
 * list. Parts come from parsed bot text when a bot part exists, or else from the model's own parts
 * with plain text re-parsed; file attachments are appended after either. The order matters,
 * because parsing reads item.from and item.botParameters, so both are set before the parts are
 * built. It ends by setting fixed status flags for a sent message.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.mappers.messages.content.OutFileToMessageFileMapper
import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.models.messages.MessageTypes
import com.synevik.library.utils.Mapper
import com.synevik.library.utils.extensions.formatTime

class MessageOutModelToMessageItemMapper(
    private val parserFactory: TextParserFactory,
    richTextBlockMapper: TextBundleToMessagePartMapper
) : AbstractMessageMapper(), Mapper<MessageOutModel, MessageModel> {

    override suspend fun parse(model: MessageOutModel): MessageModel {
        val item = MessageModel()

        with(item) {
            localId = model.localId
            id = model.id
            createdAt = model.createdAt
            senderId = model.senderId
            mailAddress = model.mailAddress
            from = MessageModel.From.fromString(model.from)
            // Private only when the type equals "private" exactly; any other type, including null,
            // gives false.
            isPrivate = model.type == "private"
            isBot = model.botAnswer != null

            // Null when there is no bot answer; otherwise the reply value is passed as a string
            // (empty when absent), together with a flag saying whether it existed.
            botParameters = model.botAnswer?.let { answer ->
                MessageModel.BotParameters(
                    null,
                    null,
                    null,
                    "",
                    parseType(
                        "dataCollectionReply",
                        answer.variables?.reply?.value != null,
                        false,
                        answer.variables?.reply?.value?.toString() ?: ""
                    ),
                    emptyList(),
                )
            }
        }

        item.from = MessageModel.From.fromString(model.from)
        // Agent and customer senders get content types; every other From value falls to SYSTEM.
        item.type = when (item.from) {
            MessageModel.From.AGENT -> MessageTypes.CONTENT_AGENT
            MessageModel.From.CUSTOMER -> MessageTypes.CONTENT_CUSTOMER
            else -> MessageTypes.SYSTEM
        }

        // Only the first Bot part is used; when it exists, the remaining model parts are not
        // copied.
        val botData = model.parts.filterIsInstance<MessagePart.Bot>().firstOrNull()
        if (botData != null) {
            item.parts.addAll(parserFactory.parseMessageText(
                item,
                botData.value,
                item.from,
                item.botParameters,
            ))
        } else {
            // flatMap lets one plain Text block expand into several parsed parts; Text with a rich
            // value and every other block kind are kept unchanged.
            item.parts.addAll(
                model.parts.flatMap { block ->
                    if (block is MessagePart.Text
                        && block.richValue.isNullOrEmpty()
                    ) {
                        parserFactory.defaultStrategy.parse(item.from, block.value, null)
                    } else {
                        listOf(block)
                    }
                }
            )
        }

        // The file mapper takes the item's baseUrl, which is read after the fields above are
        // copied.
        val fileMapper = OutFileToMessageFileMapper(item.baseUrl)
        // With null files nothing is added, and entries the mapper turns into null are dropped
        // before being converted to parts.
        model.files
            ?.map { file ->
                with(AbstractFileMapper) {
                    fileMapper.fileTypeFromNameAndMimeType(
                        file.name,
                        file.name,
                        file.url,
                        file.type,
                        file.size,
                        file.uri,
                    )
                }
            }
            ?.filterNotNull()
            ?.toMessageParts()
            ?.let { item.parts.addAll(it) }

        item.payload = null
        // Uses createdAt, which was copied from the model above.
        item.formattedTime = item.createdAt.formatTime()
        item.isEdited = false
        item.isRead = false
        item.isEmail = model.type == "email"
        // Marked as sent while edited and read stay false.
        item.isSent = true
        // Only the second argument varies: it is true for a private message whose type is not
        // SYSTEM, for example a private agent message.
        item.broadcast = resolveMessageType(
            -1,
            item.isPrivate && !item.type.isSystem(),
            false,
            false,
            false,
            false,
            false,
            false,
            false,
        )
        return item
    }
}
