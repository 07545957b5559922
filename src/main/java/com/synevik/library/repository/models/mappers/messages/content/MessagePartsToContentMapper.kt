/*
 * Turns a list of message parts into four parallel renderings: plain text, markdown, HTML and a
 * tree of SendContentItem blocks. map passes the list to handleMessageParts, which walks the parts
 * in order and appends each part's output to four accumulators held as instance fields, then wraps
 * them in a MessageContentBundle. Text parts are read through their character spans three times:
 * once to wrap runs in HTML tags, once to add markdown markers, and once to split the text at span
 * boundaries into styled content items. Block quotes recurse through a fresh mapper instance, and
 * two private helpers escape text for HTML attributes and element content. The accumulators are
 * never cleared, so one instance builds one bundle, and calling map again appends to the earlier
 * output.
 */
package com.synevik.library.repository.models.mappers.messages.content

import android.text.SpannedString
import android.text.style.CharacterStyle
import com.synevik.library.repository.remote.messages.model.MessageContentBundle
import com.synevik.library.repository.remote.messages.model.SendContentItem
import com.synevik.library.ui.models.messages.HcContentBlock
import com.synevik.library.ui.models.messages.HcTextType
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.Mapper
import com.synevik.library.utils.text.spans.CustomBoldItalicSpan
import com.synevik.library.utils.text.spans.CustomBoldSpan
import com.synevik.library.utils.text.spans.CustomCodeSpan
import com.synevik.library.utils.text.spans.CustomItalicSpan
import com.synevik.library.utils.text.spans.CustomStrikethroughSpan
import com.synevik.library.utils.text.spans.CustomUnderlineSpan
import com.synevik.library.utils.text.spans.CustomUrlSpan

/**
 * Converts message parts into plain text, markdown, HTML and content blocks.
 */
internal class MessagePartsToContentMapper : Mapper<List<MessagePart>, MessageContentBundle> {

    /**
     * Top-level content items, one per Text, Code, Image, Video, Story and Article part, and one
     * per BlockQuote whose values are non-null, in part order; File and Location parts add
     * nothing.
     */
    private val contentBlocks = mutableListOf<SendContentItem>()

    /**
     * Shared output buffers that every branch of handleMessageParts appends to; together with
     * contentBlocks they form the mapper's whole state.
     */
    private val markdown = StringBuilder()
    private val html = StringBuilder()
    private val plainText = StringBuilder()

    /**
     * Fills the accumulators from the parts and then snapshots the three builders into strings; an
     * empty list gives three empty strings and an empty block list.
     */
    override suspend fun map(from: List<MessagePart>): MessageContentBundle {
        handleMessageParts(from)
        return MessageContentBundle(plainText.toString(),
            markdown.toString(),
            html.toString(),
            contentBlocks
        )
    }

    /**
     * A null or empty list returns at once and leaves every accumulator unchanged.
     */
    private suspend fun handleMessageParts(messageParts: List<MessagePart>?) {
        if (messageParts.isNullOrEmpty()) return

        for (messagePart in messageParts) {
            when (messagePart) {
                is MessagePart.Text -> {
                    // richValue is used unless it is null or blank, so a richValue of "  " falls
                    // back to the plain value.
                    val messageStringOriginal = messagePart.richValue
                        ?.let { if (it.isBlank()) messagePart.value else it }
                        ?: messagePart.value

                    // APPEND HTML
                    val messageString = SpannedString.valueOf(messageStringOriginal)
                    // end is shared by the HTML pass and the markdown pass, which both walk the
                    // same spanned text from 0 to its length.
                    val end: Int = messageString.length
                    var next = 0
                    // Each step covers a run [next, transition) in which the set of styles does
                    // not change. For "hello world" with bold on 0..5, the runs are [0,5) and
                    // [5,11).
                    while (next < end) {
                        val transition: Int =
                            messageString.nextSpanTransition(
                                next,
                                end,
                                CharacterStyle::class.java
                            )
                        // The spans covering this run; opening tags follow this list order and
                        // closing tags follow it in reverse, so tags nest properly inside each
                        // run.
                        val spans = messageString.getSpans(next, transition, CharacterStyle::class.java).toList()
                        // A span that covers several runs is closed at the end of each run and
                        // opened again at the next. For "hello" with bold on 0..5 and italic on
                        // 2..5, this gives <strong>he</strong> followed by
                        // <strong><em>llo</em></strong>.
                        for (i in spans.indices) {
                            if (spans[i] is CustomBoldSpan) {
                                html.append("<" + "strong>")
                            }
                            if (spans[i] is CustomItalicSpan) {
                                html.append("<" + "em>")
                            }
                            if (spans[i] is CustomBoldItalicSpan) {
                                html.append("<" + "strong><em>")
                            }
                            if (spans[i] is CustomUnderlineSpan) {
                                html.append("<ins>")
                            }
                            if (spans[i] is CustomStrikethroughSpan) {
                                html.append("<del>")
                            }
                            if (spans[i] is CustomUrlSpan) {
                                html.append("<a href=\"")
                                // The URL is attribute-escaped, so a quote inside it cannot end
                                // the href value early.
                                appendEscapedAttribute(html, (spans[i] as CustomUrlSpan).url)
                                html.append("\">")
                            }

                        }
                        // The run's text goes through appendEscapedHtml, which escapes markup
                        // characters, keeps runs of spaces and writes non-ASCII characters as
                        // entities.
                        appendEscapedHtml(html, messageString, next, transition)
                        for (i in spans.indices.reversed()) {
                            if (spans[i] is CustomUrlSpan) {
                                html.append("</a>")
                            }
                            if (spans[i] is CustomStrikethroughSpan) {
                                html.append("</del>")
                            }
                            if (spans[i] is CustomUnderlineSpan) {
                                html.append("</ins>")
                            }
                            if (spans[i] is CustomBoldSpan) {
                                html.append("</strong>")
                            }
                            if (spans[i] is CustomItalicSpan) {
                                html.append("</em>")
                            }
                            if (spans[i] is CustomBoldItalicSpan) {
                                // Bold-italic closes em before strong, the mirror of the order it
                                // opened them in.
                                html.append("</em></strong>")
                            }
                        }
                        next = transition
                    }

                    // Add newline
                    if (markdown.isNotBlank()) {
                        markdown.append("\n")
                    }

                    // APPEND MARKDOWN
                    var i = 0
                    // This pass follows the same runs as the HTML pass. Underline and
                    // strikethrough have no markdown form, and the text is copied raw without
                    // escaping.
                    while (i < end) {
                        val nextTransition = messageString.nextSpanTransition(i, end, CharacterStyle::class.java)
                        val spans = messageString.getSpans(i, nextTransition, CharacterStyle::class.java).toList()
                        for (j in spans.indices) {
                            if (spans[j] is CustomBoldSpan) {
                                markdown.append("**")
                            }
                            if (spans[j] is CustomItalicSpan) {
                                markdown.append("_")
                            }
                            if (spans[j] is CustomBoldItalicSpan) {
                                markdown.append("**_")
                            }
                            if (spans[j] is CustomUnderlineSpan) {
                                // no markdown is written for underline
                            }
                            if (spans[j] is CustomStrikethroughSpan) {
                                // no markdown is written for strikethrough
                            }
                            if (spans[j] is CustomUrlSpan) {
                                markdown.append("[")
                            }
                        }
                        // Copies the raw characters of the run [i, nextTransition) without any of
                        // their styling.
                        markdown.append(messageString, i, nextTransition)
                        for (j in spans.indices.reversed()) {
                            if (spans[j] is CustomUrlSpan) {
                                // A link over "site" to u ends as "[site](u)"; the opening bracket
                                // was written before the text in the loop above.
                                markdown.append("](")
                                markdown.append((spans[j] as CustomUrlSpan).url)
                                markdown.append(")")
                            }
                            if (spans[j] is CustomStrikethroughSpan) {
                                // no markdown is written for strikethrough
                            }
                            if (spans[j] is CustomUnderlineSpan) {
                                // no markdown is written for underline
                            }
                            if (spans[j] is CustomBoldSpan) {
                                markdown.append("**")
                            }
                            if (spans[j] is CustomItalicSpan) {
                                markdown.append("_")
                            }
                            if (spans[j] is CustomBoldItalicSpan) {
                                markdown.append("_**")
                            }
                        }
                        i = nextTransition
                    }


                    // Plain text gets the whole string with its styles dropped, then one newline
                    // for each text part.
                    plainText.append(messageString).append('\n')

                    val block = HcContentBlock.BLOCK.value
                    val spannedString = SpannedString.valueOf(messageString)
                    // Blank text still produces one content item with empty text, so every text
                    // part adds a BLOCK entry.
                    val contentItems = if (spannedString.isBlank()) {
                        val textType = HcTextType.TEXT.value
                        listOf(SendContentItem(text = "", block = textType))
                    } else {
                        val items = mutableListOf<SendContentItem>()
                        val spans = spannedString.getSpans(0, spannedString.length, CharacterStyle::class.java)

                        // Spans sharing exactly the same start and end are collapsed to the first
                        // one. This set only feeds the boundary list; each segment later queries
                        // its own spans, so every style on a segment is still seen.
                        val uniqueSpans = mutableSetOf<Pair<Int, Int>>()
                        val filteredSpans = mutableListOf<CharacterStyle>()
                        for (span in spans) {
                            val start = spannedString.getSpanStart(span)
                            val end = spannedString.getSpanEnd(span)
                            val isUnique = uniqueSpans.add(Pair(start, end)) // set.add returns true if the element was not already in the set
                            if (isUnique) filteredSpans.add(span)
                        }

                        // Gathers every span start and end, then removes duplicates and sorts them
                        // into ascending cut points. Bold on 2..5 in "hello world" gives [2, 5].
                        var spanIndexes = mutableListOf<Int>()
                        for (span in filteredSpans) {
                            spanIndexes.addAll(arrayOf(spannedString.getSpanStart(span), spannedString.getSpanEnd(span)))
                        }
                        spanIndexes = spanIndexes.distinct().sorted().toMutableList()

                        var previousIndex = 0
                        val firstIndex = spanIndexes.getOrNull(0)

                        // No spans means no cut points, so the whole text becomes one plain TEXT
                        // item.
                        if (firstIndex == null) {
                            // no formatting on entire text
                            val textType = HcTextType.TEXT.value
                            val text = spannedString.toString()
                            listOf(SendContentItem(text = text, block = textType))
                        } else {
                            var currentIndex: Int = firstIndex

                            while (previousIndex < spannedString.length) {

                                // Every span on this segment sets fields on the same builder. When
                                // two spans overlap, as with bold and italic, the span that comes
                                // later in this list decides the text style and the type.
                                val spans = spannedString.getSpans(previousIndex, currentIndex, CharacterStyle::class.java).toList()

                                // Start building the content item
                                val builder = SendContentItem.Builder()
                                for (span in spans) {
                                    when (span) {
                                        is CustomBoldSpan -> {
                                            builder.setTextType(HcContentBlock.TEXT.value)
                                            builder.setText(spannedString.subSequence(previousIndex, currentIndex).toString())
                                            builder.setTextStyle("b")
                                        }
                                        is CustomItalicSpan -> {
                                            builder.setTextType(HcContentBlock.TEXT.value)
                                            builder.setText(spannedString.subSequence(previousIndex, currentIndex).toString())
                                            builder.setTextStyle("i")
                                        }
                                        is CustomBoldItalicSpan -> {
                                            builder.setTextType(HcContentBlock.TEXT.value)
                                            builder.setText(spannedString.subSequence(previousIndex, currentIndex).toString())
                                            builder.setTextStyle("ib")
                                        }
                                        is CustomCodeSpan -> {
                                            builder.setTextType(HcContentBlock.CODE.value)
                                            builder.setCodeContent(spannedString.subSequence(previousIndex, currentIndex).toString())
                                            builder.setInlineCode(true)
                                        }
                                        is CustomUnderlineSpan, is CustomStrikethroughSpan -> {
                                            builder.setTextType(HcContentBlock.TEXT.value)
                                            builder.setText(spannedString.subSequence(previousIndex, currentIndex).toString())
                                        }
                                        is CustomUrlSpan -> {
                                            // A link segment gets a CODE type with the href and
                                            // holds its text as a single TEXT child item, not in
                                            // its own text field.
                                            builder.setTextType(HcContentBlock.CODE.value)
                                            builder.setHref(span.url)
                                            val contentItem = SendContentItem.Builder().apply {
                                                setTextType(HcContentBlock.TEXT.value)
                                                setText(spannedString.subSequence(previousIndex, currentIndex).toString())
                                            }.build()
                                            builder.setChildItems(listOf(contentItem))
                                        }
                                    }
                                }
                                // A segment that no span set a type on defaults to TEXT.
                                builder.setTextType(builder.textType ?: HcContentBlock.TEXT.value)
                                // Empty segments, such as [0,0) when a span starts at index 0, add
                                // no item.
                                if (currentIndex > previousIndex) items.add(builder.build())


                                previousIndex = currentIndex
                                // Moves to the cut after the current one. After the last cut,
                                // getOrNull gives null and the segment runs to the end of the
                                // text, which ends the loop at the next check.
                                currentIndex = spanIndexes.getOrNull(spanIndexes.indexOf(currentIndex) + 1) ?: spannedString.length

                            }
                            items
                        }
                    }
                    // The segment items for this text part are wrapped in one BLOCK-level item.
                    contentBlocks.add(SendContentItem(
                        block = block,
                        blocks = contentItems
                    ))
                }
                is MessagePart.Code -> {
                    // The code is fenced in markdown with no newlines around it, unlike the
                    // separator that text parts add.
                    markdown.append("```")
                    markdown.append(messagePart.value).append("```")

                    plainText.append(messagePart.value).append('\n')

                    // In HTML the code is escaped inside <code>, so its spaces and newlines become
                    // &nbsp; and &#10; entities.
                    html.append("<code>")
                    appendEscapedHtml(html, messagePart.value, 0, messagePart.value.length)
                    html.append("</code>")

                    val block = HcContentBlock.CODE.value
                    val source = messagePart.value
                    // Code blocks are always sent with syntax highlighting turned off.
                    val hasHighlightSyntax = false
                    contentBlocks.add(SendContentItem(
                        block = block,
                        source = source,
                        hasHighlightSyntax = hasHighlightSyntax
                    ))
                }
                is MessagePart.BlockQuote -> {
                    // The nested parts are mapped by a new mapper, so they build their own four
                    // outputs and leave this instance's buffers alone. Null values add nothing to
                    // any output.
                    val messageContentBundle = messagePart.values?.let { MessagePartsToContentMapper().map(it) }
                    if (messageContentBundle != null) {
                        // Makes the quote start on its own line when earlier markdown does not
                        // already end in a newline.
                        if (markdown.isNotEmpty() && !markdown.endsWith('\n')) markdown.append('\n')
                        // The "> " prefix is written once, in front of the whole nested markdown.
                        markdown.append("> ${messageContentBundle.markdownText}").append('\n')
                        plainText.append("> ${messageContentBundle.text}").append('\n')
                        // The nested HTML is already escaped by the inner mapper, so it is
                        // inserted as it is inside the blockquote.
                        html.append("<blockquote>").append(messageContentBundle.htmlText).append("</blockquote>")

                        val block = HcContentBlock.BLOCKQUOTE.value
                        // The nested mapper's top-level items become the children of the
                        // BLOCKQUOTE item.
                        val blocks = messageContentBundle.parts
                        contentBlocks.add(SendContentItem(
                            block = block,
                            blocks = blocks
                        ))

                    }
                }
                is MessagePart.Image -> {
                    // The image URL serves as both the alt text and the link target in markdown.
                    markdown.append("![${messagePart.url}]")
                    markdown.append("(").append(messagePart.url).append(")")

                    html.append("<img src=\"")
                    appendEscapedAttribute(html, messagePart.url)
                    html.append("\"" + "/>")

                    // Unlike text and code parts, the URL is appended to plain text with no
                    // trailing newline.
                    plainText.append(messagePart.url)

                    val block = HcContentBlock.IMAGE.value
                    val url = messagePart.url
                    contentBlocks.add(SendContentItem(
                        block = block,
                        url = url
                    ))
                }
                is MessagePart.File -> {
                    // files produce no content
                }
                is MessagePart.Video -> {
                    // The markdown link has empty text, while the HTML link shows the escaped URL
                    // as its text.
                    markdown.append("[]")
                    markdown.append("(").append(messagePart.url).append(")")

                    html.append("<a href=\"")
                    appendEscapedAttribute(html, messagePart.url)
                    html.append("\">")
                    appendEscapedAttribute(html, messagePart.url)
                    html.append("</a>")

                    plainText.append(messagePart.url)

                    val block = HcContentBlock.VIDEO.value
                    val url = messagePart.url
                    contentBlocks.add(SendContentItem(
                        block = block,
                        url = url
                    ))
                }
                is MessagePart.Story -> {
                    // Stories are rendered like videos, using the URL from their type, and are
                    // sent as VIDEO blocks.
                    val story = messagePart.type.url
                    markdown.append("[]")
                    markdown.append("(").append(story).append(")")

                    html.append("<a href=\"")
                    appendEscapedAttribute(html, story)
                    html.append("\">")
                    appendEscapedAttribute(html, story)
                    html.append("</a>")

                    plainText.append(story)

                    val block = HcContentBlock.VIDEO.value
                    contentBlocks.add(SendContentItem(
                        block = block,
                        url = story
                    ))
                }
                is MessagePart.Article -> {
                    // The article name becomes the link text in markdown and HTML, while plain
                    // text shows "name | url".
                    val article = messagePart.article
                    markdown.append("[${article.name}]")
                    markdown.append("(").append(article.url).append(")")

                    html.append("<a href=\"")
                    appendEscapedAttribute(html, article.url)
                    html.append("\">")
                    appendEscapedAttribute(html, article.name)
                    html.append("</a>")

                    plainText.append(article.name).append(" | ").append(article.url)

                    val block = HcContentBlock.KNOWLEDGE_BASE.value
                    // The content item refers to the article by id and an "article" action type,
                    // not by URL.
                    contentBlocks.add(SendContentItem(
                        block = block,
                        articleId = article.id,
                        actionType = "article"
                    ))
                }
                is MessagePart.Location -> {
                    // locations produce no content
                }
                else -> {}
            }
        }
    }

    /**
     * Escapes the five characters that are special inside a quoted HTML attribute. The value is
     * turned into text with toString, so a null value writes "null".
     */
    private fun appendEscapedAttribute(out: java.lang.StringBuilder, value: Any?) {
        for (c in value.toString()) {
            when (c) {
                '&' -> out.append("&amp;")
                '<' -> out.append("&lt;")
                '>' -> out.append("&gt;")
                '"' -> out.append("&quot;")
                '\'' -> out.append("&#39;")
                else -> out.append(c)
            }
        }
    }

    /**
     * Escapes text[start, end) for HTML element content. One index walks the range, and the
     * surrogate and space branches can consume extra characters by moving i forward before the
     * shared i++ below.
     */
    private fun appendEscapedHtml(out: java.lang.StringBuilder, text: CharSequence, start: Int, end: Int) {
        var i = start
        while (i < end) {
            val c = text[i]
            if (c == '<') {
                out.append("&lt;")
            } else if (c == '>') {
                out.append("&gt;")
            } else if (c == '&') {
                out.append("&amp;")
            } else if (c.code >= 0xD800 && c.code <= 0xDFFF) {
                // a surrogate pair is written as one numeric entity; a lone surrogate is dropped
                if (c.code < 0xDC00 && i + 1 < end) {
                    val d = text[i + 1]
                    if (d.code >= 0xDC00 && d.code <= 0xDFFF) {
                        // Consumes the low surrogate so the final i++ moves past the whole pair.
                        i++
                        var codepoint = 0x010000
                        // Infix shl binds looser than minus, so this is (high - 0xD800) shl 10.
                        // For U+1F600 the pair is D83D DE00: 0x10000 + (0x3D shl 10) + 0x200 =
                        // 0x1F600, written as "&#128512;".
                        codepoint += c.code - 0xD800 shl 10
                        codepoint += d.code - 0xDC00
                        out.append("&#").append(codepoint).append(";")
                    }
                }
            } else if (c <= '~' && c >= ' ') {
                // In a run of spaces every space but the last becomes &nbsp; and the last stays a
                // plain space, so "a   b" becomes "a&nbsp;&nbsp; b" and HTML whitespace collapsing
                // keeps the width.
                if (c == ' ') {
                    while (i + 1 < end && text[i + 1] == ' ') {
                        out.append("&nbsp;")
                        i++
                    }
                    out.append(' ')
                } else {
                    out.append(c)
                }
            } else {
                // Anything outside printable ASCII, newlines included, becomes a decimal entity:
                // '\n' gives "&#10;" and 'é' gives "&#233;".
                out.append("&#").append(c.code).append(";")
            }
            // Advances past the current character; any extra characters the branches consumed were
            // already counted.
            i++
        }
    }
}
