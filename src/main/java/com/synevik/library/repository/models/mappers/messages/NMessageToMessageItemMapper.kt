/*
 * Builds one MessageModel from a remote NMessage. Header fields and flags are copied first, and
 * bot parameters and a tech block are built when present. The sender then fixes the message type,
 * and the body becomes parts, from the text parser for bot or tech messages or from the content
 * mapper otherwise. File attachments are added, and file parts are deduplicated against images. An
 * article type then replaces every part with a single article part.
 */
package com.synevik.library.repository.models.mappers.messages

import com.gapps.library.utils.findVideoUrl
import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.content.NFileToMessageFileMapper
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.repository.models.message.MMessageContent
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.models.messages.MessageTypes
import com.synevik.library.utils.Mapper
import com.synevik.library.utils.extensions.formatTime
import java.util.concurrent.TimeUnit

class NMessageToMessageItemMapper(
    private val textParserFactory: TextParserFactory,
    techMapper: NTechToMessageTechMapper,
    private val contentItemMapper: NContentItemToMessageContentMapper
) : AbstractMessageMapper(), Mapper<NMessage, MessageModel> {

    /**
     * Inside with, bare names resolve to NMessage fields, so the result is built field by field
     * from value.
     */
    override suspend fun parse(value: NMessage): MessageModel = with(value) {
        val message = MessageModel()
        // The display name falls back to the bot title, then to an empty string.
        message.name = name ?: chatBotParameters?.title.orEmpty()
        message.timestamp = createdAt.millis
        message.senderId = senderId
        // Only an explicit false marks the message private; null visibility counts as visible.
        message.isPrivate = isVisible == false
        message.isOptionReply = replyTo != null || type == "optionSelectionReply"
        message.avatar = avatar
        message.sourceId = sourceId
        val botParameters = value.chatBotParameters
        // The field type is chosen from the bot's own field, or the message type if that is
        // missing. Non-empty options mark it as a collection, and a non-blank placeholder marks it
        // as block input.
        message.botParameters = if (botParameters == null) null else MessageModel.BotParameters(
            options = botParameters.options?.map {
                MessageModel.AnswerVariant(
                    it.label,
                    it.value
                )
            },
            question = botParameters.question,
            placeholder = botParameters.placeholder,
            title = botName.orEmpty(),
            fieldType = parseType(
                forcedType = botParameters.field ?: type,
                isCollection = !(botParameters.options).isNullOrEmpty(),
                isBlockInput = !botParameters.placeholder.isNullOrBlank(),
                replyValue = botParameters.hint.orEmpty()
            ),
            extra = botParameters.extra
        )
        // Inside run, bare names resolve to tech fields. The parameter value still shadows them,
        // hence this.value. A name falls back to code, level defaults to 3, and an unknown unitKey
        // gives a null unit. Amount joins tag with unitKey's first letter, so tag "5" and
        // "minutes" give "5m".
        message.tech = tech?.run {
            MessageModel.Tech(
                priority = priority,
                name = name ?: code,
                count = count,
                label = label,
                value = this.value,
                level = level ?: 3,
                tag = tag,
                unit = when (unitKey) {
                    "seconds" -> TimeUnit.SECONDS
                    "minutes" -> TimeUnit.MINUTES
                    "hours" -> TimeUnit.HOURS
                    "days" -> TimeUnit.DAYS
                    else -> null
                },
                unitText = unitText?.trim().orEmpty(),
                step = step,
                duration = duration?.millis,
                kind = kind,
                description = description,
                position = position,
                active = active,
                amount = if (tag != null && unitKey != null) "$tag${unitKey?.firstOrNull() ?: ""}" else null,
                note = note
            )
        }
        // A tech flag overrides the sender string. Only agent and customer senders get content
        // types; all others become SYSTEM.
        message.from = MessageModel.From.fromString(if (value.isTech) "tech" else value.from)
        message.type = when (message.from) {
            MessageModel.From.AGENT -> MessageTypes.CONTENT_AGENT
            MessageModel.From.CUSTOMER -> MessageTypes.CONTENT_CUSTOMER
            else -> MessageTypes.SYSTEM
        }
        // Text falls back to rawText, then to empty, and the parsers below read this resolved
        // text.
        message.text = text ?: rawText.orEmpty()
        if (value.isBot || value.isTech) {
            message.parts += textParserFactory.parseMessageText(
                message = message,
                text = message.text.orEmpty(),
                from = message.from,
                parameters = message.botParameters
            )
        } else {
            message.parts += contentItemMapper.mapContent(
                MMessageContent(
                    items = content.orEmpty(),
                    from = message.from,
                    botParameters = message.botParameters
                )
            )
        }
        val fileMapper = NFileToMessageFileMapper(message.text.orEmpty())
        val attachments =
            files?.mapNotNull {
                fileMapper.toMessageFile(it)
            }
        // For an unlocked bot message, attachment parts replace the parsed body. In every case,
        // one File part per attachment is appended.
        if (!attachments.isNullOrEmpty()) {
            if (
                !isLocked &&
                isBot
            ) {
                message.parts.clear()
                message.parts += attachments.toMessageParts()
            }
            message.parts += attachments.orEmpty().map { file ->
                MessagePart.File(file)
            }
        }

        // keep one part per file and drop files that are already shown as images
        val gpsFileUrls = mutableListOf<MessagePart.File>()
        // File parts are reduced to one per file id and pulled out of the list. Files whose id
        // matches an image url are dropped, and the rest are re-appended, so file parts end up
        // last.
        gpsFileUrls += message.parts.filterIsInstance<MessagePart.File>()
            .distinctBy { it.file.id }
        message.parts.removeAll(gpsFileUrls)
        message.parts.filterIsInstance<MessagePart.Image>().forEach { image ->
            gpsFileUrls.removeAll { it.file.id == image.url }
        }
        message.parts += gpsFileUrls

        // The video link is searched in rawText, not in the resolved text.
        message.videoUrl = rawText.findVideoUrl()
        message.formattedTime = message.timestamp.formatTime()
        message.isPinned = isPinned
        message.isForwarded = isForwarded
        message.isStarred = isLocked
        // A missing broadcast gives a count of -1. Privacy counts only for non-system types, and
        // seen and delivered must both hold.
        message.broadcast = resolveMessageType(
            broadcast?.count ?: -1,
            message.isPrivate && !message.type.isSystemType,
            isEdited,
            value.isDeleted,
            isHighlighted,
            isSeen && isDelivered,
            isRead,
            isLocked,
            isFlagged
        )
        if (message.type.isArticle()) {
            message.parts.clear()
            // The attachment id defaults to 0 when no attachment is present.
            message.parts += MessagePart.Article(
                article = MessageModel.Article(
                    title = attachment?.title,
                    url = attachment?.link,
                    id = attachment?.id ?: 0,
                    style = 8
                )
            )
        }
        return message
    }

}
