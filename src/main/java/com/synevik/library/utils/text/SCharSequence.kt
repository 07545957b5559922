/*
 * Renders optional markdown text into a SpannableString through a Markwon instance that has a
 * custom theme, linkify, Coil-loaded images and an inline processor that turns :name: tokens into
 * emoji nodes. buildSpannable parses the text and stores the result. The CharSequence members read
 * that stored spannable and fall back to an empty one until it is built. While rendering,
 * EmojiVisitor emits either emoji characters or image nodes and moves the emojiMode counter, which
 * buildSpannable reads afterwards to set emojiOnly.
 */
package com.synevik.library.utils.text

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import coil.Coil
import com.synevik.library.utils.emojify.Emoji
import com.synevik.library.utils.emojify.EmojiUtils
import com.synevik.library.utils.extensions.intToPx
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.CodeSpan
import io.noties.markwon.core.spans.HeadingSpan
import io.noties.markwon.core.spans.LinkSpan
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolverDef
import io.noties.markwon.inlineparser.InlineProcessor
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import java.util.regex.Pattern
import kotlin.LazyThreadSafetyMode
import org.commonmark.node.CustomNode
import org.commonmark.node.Image
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.SoftLineBreak

class SCharSequence(
    context: Context,
    themeHelper: MarkwonThemeHelper,
    val text: String?
) : CharSequence {

    /**
     * The JVM getter is renamed so it does not clash with the getSpannable() function below.
     */
    @get:JvmName("spannableOrNull")
    var spannable: SpannableString? = null
    /**
     * Built once per instance at construction, so the plugins and theme values are fixed for the
     * object's lifetime.
     */
    private val markwon = Markwon.builder(context).run {
        usePlugin(CustomPlugin(context, themeHelper))
        usePlugin(LinkifyPlugin.create())
        val coil = Coil.imageLoader(context)
        usePlugin(CoilImagesPlugin(object : CoilImagesPlugin.CoilStore {}, coil))

        // Hooks the emoji processor into inline parsing, where it runs whenever the parser meets a
        // ':' character.
        usePlugin(MarkwonInlineParserPlugin.create { it.addInlineProcessor(EmojiDelimiterProcessor()) })
        build()
    }
    /**
     * Raised by one for each emoji node that has no siblings and lowered by one for any other
     * emoji node; it is never reset, so it carries over between buildSpannable calls.
     */
    private var emojiMode = 0
    var emojiOnly = false

    inner class EmojiDelimiterProcessor : InlineProcessor() {
        /**
         * Matches a colon, one or more word characters or hyphens, then a colon, for example
         * ":smile-cat:".
         */
        private val emojiPattern = Pattern.compile(":([\\w-]+):")

        override fun specialCharacter(): Char {
            return ':'
        }

        /**
         * On entry the index sits on the ':'; a successful match moves the index past the closing
         * colon.
         */
        override fun parse(): Node? {
            val start = index
            val res = match(emojiPattern)
            val end = index

            res ?: return null

            // The match reached past the current token: skip this delimiter only
            if (end - start > res.length) {
                index = start + 1
                return null
            }

            // Strips both colons, so ":smile:" gives "smile".
            val name = res.substring(1, res.length - 1)
            val utils = EmojiUtils

            // A known name yields a node carrying the emoji; any other name yields a node that
            // renders as an image with fallback text.
            return if (utils.emojiByName.containsKey(name)) {
                EmojiNode().also { it.emoji = utils.findEmoji(name) }
            } else {
                EmojiNode().also {
                    it.imageUrl = "https://cdn.example/v2/assets/images/logo.svg"
                    it.fallbackText = "hc"
                }
            }
        }
    }

    inner class CustomPlugin(
        private val context: Context,
        private val themeHelper: MarkwonThemeHelper
    ) : AbstractMarkwonPlugin() {
        override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
            // Links become plain URLSpan instances through UrlSpanFactory instead of Markwon's
            // default link span.
            builder.setFactory(Link::class.java, UrlSpanFactory())
        }

        override fun configureTheme(builder: MarkwonTheme.Builder) {
            builder.apply {
                codeTextColor(0)
                listItemColor(themeHelper.listItemColor)
                bulletListItemStrokeWidth(themeHelper.bulletListItemStrokeWidth)
                linkColor(themeHelper.linkColor)
                blockQuoteWidth(themeHelper.blockQuoteWidth)
                blockMargin(context.intToPx(2))
            }
        }

        override fun configureVisitor(builder: MarkwonVisitor.Builder) {
            // A single newline in the source becomes a real line break instead of being joined to
            // the next line.
            builder.on(SoftLineBreak::class.java) { visitor, _ ->
                visitor.forceNewLine()
            }
            builder.on(EmojiNode::class.java, EmojiVisitor())
        }
    }

    companion object {

        /**
         * Removes every span of each given class across the whole text, mutating the passed
         * spannable in place.
         */
        fun removeSpans(spannable: SpannableString, vararg classes: Class<*>) {
            classes.forEach {
                val spans = spannable.getSpans(0, spannable.length, it)
                spans.forEach { span -> spannable.removeSpan(span) }
            }
        }
    }

    interface Listener {
    }

    /**
     * Returns null and leaves the stored spannable unchanged when text is null; otherwise
     * rendering runs the emoji visitor, which updates emojiMode before emojiOnly is computed.
     */
    fun buildSpannable(disabledContent: Boolean): SpannableString? {
        val content = text ?: return null

        spannable = SpannableString(markwon.toMarkdown(content))

        // For a fresh instance, ":smile:" alone is one lone emoji node, so the counter becomes 1
        // and the result is true. "hi :smile:" has a text sibling, so the counter becomes -1 and
        // the result is false.
        emojiOnly = when (emojiMode) {
            0 -> EmojiUtils.findEmoji(content) != null
            1 -> true
            else -> false
        }

        // valueOf returns the same instance when given a SpannableString, so the span removal
        // below also alters the stored spannable.
        return SpannableString.valueOf(getSpannable()).also {
            if (disabledContent) {
                removeSpans(
                    it,
                    LinkSpan::class.java,
                    RelativeSizeSpan::class.java,
                    HeadingSpan::class.java,
                    ForegroundColorSpan::class.java,
                    CodeSpan::class.java,
                )
            }
        }
    }

    fun getSpannable() = spannable ?: SpannableString.valueOf("")

    override val length: Int get() = getSpannable().length

    /**
     * Any out-of-range index throws instead of returning a default character.
     */
    override fun get(index: Int): Char = getSpannable().getOrNull(index) ?: throw IndexOutOfBoundsException()

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = getSpannable().subSequence(startIndex, endIndex)

    override fun toString(): String = getSpannable().toString()

    /**
     * Sizes every image as a square of 22 times the system display density, for example 44 by 44
     * at density 2.0; the density is read once, on first use, without synchronization.
     */
    class DensityImageSizeResolver() : ImageSizeResolverDef() {
        private val density: Float by lazy(LazyThreadSafetyMode.NONE) {
            Resources.getSystem().displayMetrics.density
        }
        override fun resolveImageSize(drawable: AsyncDrawable): Rect {

            val size = (22 * density).toInt()

            return Rect(0, 0, size, size)
        }
    }

    /**
     * The processor sets either emoji alone or imageUrl together with fallbackText.
     */
    inner class EmojiNode : CustomNode() {
        var imageUrl: String? = null
        var emoji: Emoji? = null
        var fallbackText: String? = null
    }

    inner class EmojiVisitor : MarkwonVisitor.NodeVisitor<EmojiNode> {

        override fun visit(visitor: MarkwonVisitor, node: EmojiNode) {
            val emoji = node.emoji?.getEmoji()
            if (emoji != null) {
                visitor.builder().append(emoji)
            } else {
                node.imageUrl?.let {
                    // The fallback text becomes the image title, and visiting the Image node lets
                    // the image plugin render it.
                    visitor.visit(Image(it, node.fallbackText))
                }
            }

            // An emoji node with no neighbours means the paragraph holds only that emoji.
            if (node.next == null && node.previous == null) {
                emojiMode++
            } else {
                emojiMode--
            }
        }
    }
}
