/*
 * Picks a placeholder-parsing strategy for a message's text and runs it. parseMessageText sends
 * TECH messages to the system strategy and chooses the others by the bot parameters' field type:
 * boolean, date, or default for anything else, including null parameters. formatText makes the
 * same field-type choice but returns only text. Each strategy keeps its output in its text
 * property after parse, so that property is read only after parse has run.
 */
package com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy

import com.synevik.library.ui.models.messages.MessagePart

import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessageModel.BotParameters.FieldType
import com.synevik.library.utils.text.SCharSequence

class TextParserFactory (
    val booleanStrategy: BooleanParserPlaceholderStrategy,
    val dateStrategy: DateParserPlaceholderStrategy,
    val systemStrategy: SystemParserPlaceholderStrategyI,
    val defaultStrategy: DefaultParserPlaceholderStrategy
    ) {

    suspend fun parseMessageText(
        message: MessageModel,
        text: String,
        from: MessageModel.From,
        parameters: MessageModel.BotParameters?
    ): List<MessagePart> {
        val strategy = if(from == MessageModel.From.TECH) {
            systemStrategy
        } else {
            when(parameters?.fieldType) {
                FieldType.BOOLEAN -> {
                    booleanStrategy
                }
                FieldType.DATE -> {
                    dateStrategy
                }
                else -> {
                    defaultStrategy
                }
            }
        }

        // The parts are returned to the caller, and the strategy's text, filled in by this same
        // parse, becomes the message's formattedText.
        val list = strategy.parse(from, text, message)
        message.formattedText = strategy.text
        return list

    }

    suspend fun formatText(
        text: String,
        parameters: MessageModel.BotParameters?
    ): String {
        val strategy = when(parameters?.fieldType) {
            FieldType.BOOLEAN -> {
                booleanStrategy
            }
            FieldType.DATE -> {
                dateStrategy
            }
            else -> {
                defaultStrategy
            }
        }

        // Parses as a customer message with no message attached, since only the resulting text is
        // used.
        strategy.parse(MessageModel.From.CUSTOMER, text, null)
        return strategy.text
    }
}
