/*
 * Turns a message's content items into one flat list of UI message parts. mapContent walks the
 * items in order and passes each one to parseItem. parseItem picks a branch by matching the item's
 * type string against HcContentBlock. Blockquotes recurse back into parseItem. Rich text blocks go
 * to parseBlock, which rebuilds them as one markdown string and hands it to the default parser
 * strategy. Items that yield null are dropped before the per-item lists are flattened.
 */
package com.synevik.library.repository.models.mappers.messages.content

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.repository.models.message.MMessageContent
import com.synevik.library.repository.models.remote.messages.NContentItem
import com.synevik.library.ui.models.messages.HcContentBlock
import com.synevik.library.ui.models.messages.HcTextType
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.Mapper

/**
 * parserFactory supplies both bot text formatting and the default parse strategy used by
 * parseBlock; textBundleMapper is used here only for its parsingTools on TEXT items.
 */
class NContentItemToMessageContentMapper(
    private val parserFactory: TextParserFactory,
    private val textBundleMapper: TextBundleToMessagePartMapper
) : Mapper<MMessageContent, List<MessagePart>> {

    override suspend fun mapContent(content: MMessageContent): List<MessagePart> {
        val result = arrayListOf<List<MessagePart>>()

        val sender = content.from
        // Emoji rendering is allowed only when the message has exactly one item; with two or more
        // items, emoji-only text stays Text.
        val justEmoji = content.items.size == 1
        val botParameters = content.botParameters

        content.items.forEach {
            this.parseItem(
                item = it,
                botParameters = botParameters,
                sender = sender,
                justEmoji = justEmoji
            )?.let(result::add)
        }

        // Parts keep the order of their items; an empty items list gives an empty result.
        return result.flatten()
    }

    private suspend fun parseItem(
        item: NContentItem,
        botParameters: MessageModel.BotParameters?,
        sender: MessageModel.From,
        justEmoji: Boolean
    ): List<MessagePart>? {
        // An unrecognised or null type maps to NONE and falls to the else branch, so mapContent
        // drops the item.
        return when (HcContentBlock.entries.find { it.value == item.type } ?: HcContentBlock.NONE) {
            HcContentBlock.TEXT -> {
                // A missing text gives an empty list rather than null; either way no part is added
                // to the result.
                item.text?.let {
                    val bundle = textBundleMapper.parsingTools.createSequence(it, sender)
                    // Emoji is chosen only when the whole message is this single item and the
                    // parsed bundle reports emoji-only content.
                    val result: MessagePart = if (justEmoji && bundle.emojiOnly) {
                        MessagePart.Emoji(bundle.spannable)
                    } else {
                        MessagePart.Text(value = bundle.text ?: "", richValue = bundle.spannable)
                    }
                    listOf(result)
                } ?: listOf()
            }
            HcContentBlock.BLOCK -> {
                parseBlock(item, botParameters, sender, justEmoji)
            }
            HcContentBlock.CODE -> {
                item.code?.let { MessagePart.Code(it) }?.let(::listOf) ?: listOf()
            }
            HcContentBlock.IMAGE -> {
                // Without a source the item is skipped entirely.
                val link = item.src ?: return null

                val userId = item.userId
                val userName = item.userName

                // A Story is built only when userId and userName are both present, and userName
                // itself is not passed on. userId is trimmed and parsed, so " 42 " gives 42, while
                // a non-numeric id gives null and the story is still kept.
                val result = if (userId != null && userName != null) {
                    listOf(
                        MessagePart.Story(
                            MessagePart.Story.Type.Instagram(
                                link,
                                userId.trim().toIntOrNull(),
                                null
                            )
                        )
                    )
                } else {
                    listOf(MessagePart.Image(link, null))
                }

                result
            }
            HcContentBlock.BLOCKQUOTE -> {
                // Missing children, or children that produce no parts, give null, so an empty
                // quote is never emitted.
                item.children?.let { content ->
                    content.mapNotNull {
                        // Children are parsed with justEmoji set to false, so an emoji-only child
                        // inside a quote becomes Text; nested blockquotes recurse further.
                        parseItem(it, botParameters, sender, false)
                    }.flatten()
                }?.takeIf { it.isNotEmpty() }?.let(MessagePart::BlockQuote)?.let(::listOf)
            }
            // The article id is converted to Int and wrapped in an Article whose first field is
            // null; a missing id gives null.
            HcContentBlock.KNOWLEDGE_BASE -> item.articleId
                ?.toInt()
                ?.let { MessagePart.Article(MessageModel.Article(null, it)) }
                ?.let(::listOf)
            else -> null
        }
    }

    /**
     * Flattens a block's children into a single markdown string and lets the default strategy
     * split it into parts; a block with no children yields null.
     */
    private suspend fun parseBlock(
        item: NContentItem,
        botParameters: MessageModel.BotParameters?,
        sender: MessageModel.From,
        justEmoji: Boolean
    ): List<MessagePart>? {
        val items = item.children ?: return null

        val text = buildString {
            // Children with an unknown type are treated as TEXT.
            items.forEach { textItem ->
                val type = HcTextType.entries.find { it.value == textItem.type } ?: HcTextType.TEXT
                when (type) {
                    HcTextType.TEXT -> {
                        // When botParameters is present, formatText output is used and the style
                        // flags are ignored. The style path in run is reached only when
                        // botParameters is null or formatText gives null.
                        append(
                            (textItem.text ?: "").let { itemText ->
                                botParameters?.let { parserFactory.formatText(itemText, it) } ?: run {
                                    var tempText = itemText
                                    val stype = textItem.style
                                    if (!stype.isNullOrBlank()) {
                                        // Leading and trailing whitespace is kept outside the
                                        // markers. For "  hi " with style "b", leading whitespace
                                        // ends at index 2 and gives "  ". The last non-space is at
                                        // 3, so trailing whitespace starts at 4 and gives " ". The
                                        // result is "  **hi** ".
                                        val leadingWhitespaceEndIndex = tempText.indexOfFirst { !it.isWhitespace() }
                                        val leadingWhitespace = if (leadingWhitespaceEndIndex == -1) "" else tempText.substring(0, leadingWhitespaceEndIndex)
                                        val trailingWhitespaceStartIndex = tempText.indexOfLast { !it.isWhitespace() } + 1
                                        val trailingWhitespace = if (leadingWhitespaceEndIndex == -1) "" else tempText.substring(trailingWhitespaceStartIndex)

                                        // Wrap the trimmed text in markdown markers for each style flag
                                        tempText = buildString {
                                            append(tempText.trim())
                                            // Each flag wraps the current string, so flags nest in
                                            // order: style "bi" turns "hi" into "**hi**" and then
                                            // "***hi***". Characters other than b, i and s are
                                            // ignored.
                                            stype.forEach {
                                                when (it) {
                                                    'b' -> {
                                                        insert(0,"**")
                                                        append("**")
                                                    }
                                                    'i' -> {
                                                        insert(0,"*")
                                                        append("*")
                                                    }
                                                    's' -> {
                                                        insert(0,"~~")
                                                        append("~~")
                                                    }
                                                }
                                            }
                                        }

                                        tempText = "$leadingWhitespace$tempText$trailingWhitespace"
                                    }
                                    tempText
                                }
                            }
                        )
                    }
                    HcTextType.CODE -> {
                        append(
                            textItem.code?.let {
                                // Inline code is wrapped in single backticks and other code in
                                // triple backticks; missing code appends nothing.
                                if (textItem.isInline == true) {
                                    "`$it`"
                                } else {
                                    "```$it```"
                                }
                            } ?: ""
                        )
                    }
                    HcTextType.LINK -> {
                        textItem.url?.let { url ->
                            val linkText = textItem.children?.firstOrNull()?.text ?: url
                            append("[$linkText]($url)")
                        }
                    }
                }
            }
        }

        // The whole block is parsed as one string, so markdown built from all the children is
        // resolved together.
        val parts = parserFactory.defaultStrategy.parse(sender, text, null)
        val result = parts.map {
            // Emoji parts become plain Text when they are mixed with other parts in a multi-item
            // message. A lone Emoji part is kept even when justEmoji is false.
            if (it is MessagePart.Emoji && !justEmoji && parts.size > 1) {
                MessagePart.Text(value = it.value.toString())
            } else {
                it
            }
        }

        return result
    }
}
