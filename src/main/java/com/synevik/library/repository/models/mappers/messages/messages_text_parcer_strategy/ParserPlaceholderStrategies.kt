package com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy

import android.content.Context
import com.synevik.library.repository.models.mappers.messages.tech.HcChatStatusChangedFormatter
import com.synevik.library.repository.models.mappers.messages.tech.HcRequestRatingFormatter
import com.synevik.library.repository.models.mappers.messages.tech.HcSetRatingFormatter
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.repository.storage.IAgentModelProvider
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.parseTimestampWithPatterns
import java.text.DateFormat
import java.util.Date

/**
 * Turns a message's text into the parts shown; [text] holds the text of the last parse.
 */
interface SystemParserPlaceholderStrategyI {
    val text: String

    suspend fun parse(from: MessageModel.From, text: String, message: MessageModel?): List<MessagePart>
}

/** Markdown text: one part, or an emoji part when the text is only emoji. */
open class DefaultParserPlaceholderStrategy(
    private val textParsingTools: TextParsingTools,
) : SystemParserPlaceholderStrategyI {
    override var text: String = ""
        protected set

    override suspend fun parse(from: MessageModel.From, text: String, message: MessageModel?): List<MessagePart> {
        this.text = format(text)
        val sequence = textParsingTools.createSequence(this.text, from)
        return listOf(
            if (sequence.emojiOnly) MessagePart.Emoji(sequence.spannable)
            else MessagePart.Text(value = this.text, richValue = sequence.spannable)
        )
    }

    protected open fun format(text: String): String = text
}

/** A bot's yes/no answer: "true" and "false" shown as the words of the app's language. */
class BooleanParserPlaceholderStrategy(
    textParsingTools: TextParsingTools,
    private val replacementData: Map<String, String>,
) : DefaultParserPlaceholderStrategy(textParsingTools) {
    override fun format(text: String): String = replacementData[text.trim()] ?: text
}

/** A bot's date answer, shown in the device's date and time format. */
class DateParserPlaceholderStrategy(
    textParsingTools: TextParsingTools,
) : DefaultParserPlaceholderStrategy(textParsingTools) {
    override fun format(text: String): String {
        val time = text.replace('T', ' ').parseTimestampWithPatterns("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
        return if (time > 0) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time)) else text
    }
}

/**
 * Technical messages: a rating asked, a rating given, or a chat's status changed by an agent.
 */
class TechParserPlaceholderStrategy(
    private val context: Context,
    private val agentModelProvider: IAgentModelProvider,
) : SystemParserPlaceholderStrategyI {
    override var text: String = ""
        private set

    override suspend fun parse(from: MessageModel.From, text: String, message: MessageModel?): List<MessagePart> {
        val formatted: CharSequence = when {
            message == null -> text
            text == "request_rating" -> HcRequestRatingFormatter(context).format()
            text == "set_rating" -> HcSetRatingFormatter(context, message).format()
            else -> HcChatStatusChangedFormatter(
                context, message, message.senderId?.let { agentModelProvider.getUserAt(it) }
            ).format()
        }
        this.text = formatted.toString()
        return listOf(MessagePart.System(formatted))
    }
}
