/*
 * Splits a message string into MessagePart values by regex. Each registered pattern marks matched
 * spans with a part type, the boundaries of those spans cut the text into consecutive segments,
 * and each segment becomes a part of its type. build first gathers ranges from skipPatterns, then
 * walks patternItems in the order addPattern added them, collecting boundaries in a sorted set and
 * dropping the boundaries of matches nested inside others. Text segments go through
 * textParser.createSequence, and image and video segments have their URL taken from markdown or
 * iframe markup.
 */
package com.synevik.library.utils.text

import com.gapps.library.utils.isVideoUrl
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import java.util.regex.Pattern

class PatternPartsBuilder(val textParser: TextParsingTools) {

    private val patternItems = ArrayList<PartPatternItem>()
    private val skipPatterns = ArrayList<Pattern>()
    /**
     * Type given to any segment that does not equal a recorded match range, which makes it plain
     * text.
     */
    private var defaultPartType: Class<out MessagePart> = MessagePart.Text::class.java

    fun build(text: String, senderRole: MessageModel.From): List<MessagePart> {
        val ranges = mutableMapOf<IntRange, Class<out MessagePart>>()
        // Starts with 0 so the first segment always begins at the start of the text.
        val indices = sortedSetOf(0)

        val rangesToSkip = skipPatterns.map {
            it.toRegex().findAll(text).map {
                it.range
            }.toList()
        }.flatten()

        patternItems.forEach { pattern ->
            val matcher = pattern.pattern.matcher(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // A match is skipped only when its start and its exclusive end both lie within
                // first..last of some skip match.
                if (rangesToSkip.any { // skip matches lying inside an excluded range
                    val startOther = it.first
                    val endOther = it.last
                    return@any start in startOther..endOther && end in startOther..endOther
                }) {
                    continue
                }
                indices.add(start)
                indices.add(end)
                // The key uses the exclusive end as last, which lets segments built from indices
                // look it up exactly; an identical range from a later pattern overwrites the type.
                ranges[IntRange(start, end)] = pattern.partType
                // Keeps the outer match whole: with 5..20 recorded, a later 8..12 loses boundaries
                // 8 and 12, and a recorded 8..12 loses them when 5..20 arrives.
                ranges.keys.forEach {
                    if (it.first > start && it.last < end) {
                        indices.remove(it.first)
                        indices.remove(it.last)
                    }
                    if (it.first < start && it.last > end) {
                        indices.remove(start)
                        indices.remove(end)
                    }
                }
            }
        }

        // Closes the final segment at the text length; for empty text indices stays {0}, so no
        // segments and an empty list result.
        if (indices.last() != text.length || text.length == 1) {
            indices.add(text.length)
        }

        // Pairs neighbouring boundaries: for length 30 and a match 5..20, indices {0, 5, 20, 30}
        // give 0..5 as text, 5..20 as the pattern type and 20..30 as text.
        val parts = indices.zipWithNext().map {
            val range = it.first..it.second
            when (ranges.getOrElse(range, { defaultPartType })) {
                MessagePart.Text::class.java -> {
                    // range.last is the exclusive end here, so substring takes exactly the
                    // segment.
                    val string = text.substring(range.first, range.last).trim()
                    val arr = textParser.createSequence(string, senderRole)
                    if (arr.emojiOnly) {
                        MessagePart.Emoji(arr.spannable)
                    } else {
                        MessagePart.Text(richValue = arr.spannable)
                    }
                }
                MessagePart.Image::class.java -> {

                    val string = text.substring(range.first, range.last).trim()

                    // Matches markdown image syntax with an optional quoted title, and group 1
                    // holds the URL; if the segment does not match, the whole trimmed segment is
                    // used as the URL.
                    val imageRegex = """!\[[^\]]*\]\((.*?)\s*(\"(?:.*[^\"])\")?\s*\)""".toRegex()
                    if (imageRegex.matches(string)) {
                        val url = imageRegex.find(string)?.groups?.get(1)?.value
                        url?.let {
                            MessagePart.Image(it, null)
                        } ?: kotlin.run {
                            MessagePart.Image(string, null)
                        }
                    } else {
                        MessagePart.Image(string, null)
                    }

                }
                MessagePart.Video::class.java -> {
                    val string = text.substring(range.first, range.last).trim()

                    // Accepts an iframe written with raw angle brackets or their HTML-escaped
                    // forms; inURLRegex captures a src value in group 1 or a title value in group
                    // 2.
                    val iframeRegex = """(?:<|&lt;)iframe.+((?<=src=").*?(?=["])).+(?:<|&lt;)\/iframe(?:>|&gt;)""".toRegex()
                    val inURLRegex = """((?<=src=").*?(?=["]))|((?<=title=").*?(?=["]))""".toRegex()

                    if (iframeRegex.matches(string)) {
                        // Only the first inURLRegex match is read, and a group that did not take
                        // part yields an empty string.
                        val str = inURLRegex.find(string)
                        val video = str?.groupValues?.let {
                            it[1]
                        } ?: kotlin.run { "" }

                        val title: String = (inURLRegex.find(string)?.let {
                            it.groupValues[2]
                        } ?: kotlin.run { "🌐 Iframe" }).ifBlank { "🌐 Iframe" }

                        // If isVideoUrl() rejects the src, the iframe becomes a markdown link with the
                        // title.
                        if (video.isVideoUrl()) MessagePart.Video(video) else {
                            val markdown = "[$title]($video)"
                            val arr = textParser.createSequence(markdown, senderRole)
                            MessagePart.Text(richValue = arr.spannable)
                        }
                    } else MessagePart.Video(string)
                }
                // File, Article and Location parts use default models, not data from the matched
                // text; Location is fixed at 0.0, 0.0.
                MessagePart.File::class.java -> {
                    MessagePart.File(MessageModel.File())
                }
                MessagePart.Article::class.java -> {
                    MessagePart.Article(MessageModel.Article())
                }
                MessagePart.Location::class.java -> {
                    MessagePart.Location(MessageModel.Location(0.0, 0.0))
                }
                else -> null
            }
        }
        return parts.filterNotNull()
    }

    /**
     * The order of calls sets the order in which patterns claim boundaries during build.
     */
    fun addPattern(pattern: Pattern, partType: Class<out MessagePart>) {
        patternItems.add(PartPatternItem().apply {
            this.pattern = pattern
            this.partType = partType
        })
    }

    /**
     * Both lateinit fields are set in addPattern's apply block before the item is added to the
     * list.
     */
    inner class PartPatternItem {
        lateinit var pattern: Pattern
        lateinit var partType: Class<out MessagePart>
    }
}
