/*
 * Models the pieces a chat message is made of as a sealed, parcelable hierarchy, and turns each
 * piece into a short CharSequence preview through render. Text parts either strip selected span
 * types from supplied rich text, or build a spannable from the raw string with a Markwon theme and
 * then flatten its line breaks. Image, video, file, location, article and story parts produce an
 * icon bullet with a label via createBulletText. Code, bot and system parts return their value
 * unchanged, and BlockQuote delegates to its first child. The string "..." is the fallback
 * whenever a part has nothing to show.
 */
package com.synevik.library.ui.models.messages

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.URLSpan
import com.synevik.library.R
import com.synevik.library.utils.extensions.createBulletText
import com.synevik.library.utils.extensions.intToPx
import com.synevik.library.utils.text.MarkwonThemeHelper
import com.synevik.library.utils.text.SCharSequence
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.uri.SUri
import io.noties.markwon.core.spans.CodeSpan
import io.noties.markwon.core.spans.HeadingSpan
import io.noties.markwon.core.spans.LinkSpan
import kotlinx.parcelize.Parcelize

sealed class MessagePart : Parcelable {

    @Parcelize
    data class Text(
        val value: String = "",
        val richValue: CharSequence? = null,
    ) : MessagePart() {
        /**
         * richValue wins whenever it has non-whitespace content; a richValue of " " counts as
         * blank, so the raw value path is used instead. color, label, extension and size are not
         * read here.
         */
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = if (!richValue.isNullOrBlank()) {
            // SpannableString.valueOf returns the same instance when richValue already is a
            // SpannableString, so the span removal below can act on the caller's object rather
            // than on a copy.
            SpannableString.valueOf(richValue).also {
                // Passes link, URL, relative-size, heading, foreground-colour and code span types
                // to removeSpans. Span types not listed, such as bold or italic, are not among
                // them.
                SCharSequence.removeSpans(
                    it,
                    LinkSpan::class.java,
                    URLSpan::class.java,
                    RelativeSizeSpan::class.java,
                    HeadingSpan::class.java,
                    ForegroundColorSpan::class.java,
                    CodeSpan::class.java,
                )
            }
        } else {
            // An empty value skips span building entirely, and a null result from buildSpannable
            // also yields "...".
            val sequence: CharSequence = if (value.isNotEmpty()) {
                // A new theme helper is built on every render call; nothing is cached between
                // parts.
                val theme = MarkwonThemeHelper(MarkwonThemeHelper.Builder())
                SCharSequence(
                    context,
                    theme,
                    value
                ).buildSpannable(
                    true
                ) ?: "..."
            } else "..."
            // Line breaks become spaces in place, so the text stays on one line and keeps its spans
            val flattened = SpannableStringBuilder(sequence).apply {
                // Each replacement swaps one character for one character, so the length never
                // changes and the indices captured at loop start stay valid. For example, "a\nb"
                // becomes "a b" with its spans kept.
                for (i in indices) if (this[i] == '\n') replace(i, i + 1, " ")
            }
            // Text made only of line breaks, such as "\n\n", flattens to two spaces, which is
            // blank and falls back to "...".
            flattened.ifBlank { "..." }
        }
    }

    @Parcelize
    data class Code(
        val value: String,
    ) : MessagePart() {
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = value
    }

    @Parcelize
    data class BlockQuote(
        val values: List<MessagePart>?,
    ) : MessagePart() {
        /**
         * Only the first nested part is rendered, with all arguments forwarded unchanged. A null
         * or empty list gives "...", and a nested BlockQuote recurses the same way.
         */
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = values?.firstOrNull()?.render(
            context,
            color,
            label,
            extension,
            size
        ) ?: "..."
    }

    @Parcelize
    data class Bot(
        val value: String,
    ) : MessagePart() {
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = value
    }

    @Parcelize
    data class Image(
        val url: String?,
        val uri: SUri?,
    ) : MessagePart() {
        /**
         * Neither url nor uri affects the preview; every image shows the same icon and label.
         */
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = context.createBulletText(
            R.drawable.ic_help_crunch_image,
            color,
            context.getString(R.string.image),
            size
        )
    }

    @Parcelize
    data class Video(
        val url: String,
    ) : MessagePart() {
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = context.createBulletText(
            R.drawable.ic_play,
            color,
            context.getString(R.string.video),
            size
        )
    }

    @Parcelize
    data class File(
        val file: MessageModel.File,
    ) : MessagePart() {
        /**
         * Uses the file's displayName when it is non-null, otherwise the generic file string.
         */
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = context.createBulletText(
            R.drawable.ic_help_crunch_square,
            color,
            file.displayName ?: context.getString(R.string.file),
            size
        )
    }

    @Parcelize
    data class Location(
        val location: MessageModel.Location,
    ) : MessagePart() {
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = context.createBulletText(
            R.drawable.ic_help_crunch_location_point,
            color,
            context.getString(R.string.location),
            size
        )
    }

    @Parcelize
    data class Article(
        var article: MessageModel.Article,
    ) : MessagePart() {
        /**
         * Uses the article title when present, otherwise the generic article category string.
         */
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = context.createBulletText(
            R.drawable.ic_help_crunch_file,
            color,
            article.title ?: context.getString(R.string.category_article),
            size
        )
    }

    @Parcelize
    data class Story(
        val type: Type,
    ) : MessagePart() {
        /**
         * Describes where a story comes from. Instagram is the only subtype, and it overrides all
         * three properties with its own constructor values.
         */
        sealed class Type(
            open val url: String,
            open val primaryValue: Int?,
            open val secondaryValue: Int?,
        ) : Parcelable {

            @Parcelize
            class Instagram(
                override val url: String,
                override val primaryValue: Int?,
                override val secondaryValue: Int?,
            ) : Type(url, primaryValue, secondaryValue)
        }

        /**
         * Stories share the play icon with Video and differ only by the label string.
         */
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = context.createBulletText(
            R.drawable.ic_play,
            color,
            context.getString(R.string.story),
            size
        )
    }

    @Parcelize
    data class Emoji(
        val value: CharSequence?,
    ) : MessagePart() {
        /**
         * A null emoji renders as "...".
         */
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = value ?: "..."
    }

    @Parcelize
    data class System(
        val value: CharSequence,
    ) : MessagePart() {
        override fun render(
            context: Context,
            color: Int,
            label: String?,
            extension: String,
            size: Float
        ): CharSequence = value
    }

    /**
     * The defaults let callers pass only a context. Size defaults to intToPx(15) and color to
     * HcColorDelegate.DEFAULT_COLOR, and every shown subclass overrides this body.
     */
    open fun render(
        context: Context,
        color: Int = HcColorDelegate.DEFAULT_COLOR,
        label: String? = "",
        extension: String = "",
        size: Float = context.intToPx(15).toFloat()
    ): CharSequence = "..."

    companion object
}
