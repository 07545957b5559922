/*
 * Holds one emoji's metadata, filled by Gson through the serialized names, and its HTML entity
 * forms. setEmoji stores the raw character string and derives decimalSurrogateHtml from it. The
 * class writes and reads a fixed subset of its fields through Parcel, in one shared order.
 */
package com.synevik.library.utils.emojify

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

class Emoji() : AbstractEmoji(), Parcelable {

    @SerializedName("aliases")
    private var aliases: List<String> = emptyList()

    @SerializedName("category")
    private var category: String = ""

    @SerializedName("description")
    private var description: String = ""

    /**
     * Takes the value aliases holds when the object is built, which is the empty list, unless Gson
     * later sets tags.
     */
    @SerializedName("tags")
    private var tags: List<Any> = aliases

    @SerializedName("ios_version")
    private var iosVersion: String = ""

    @SerializedName("unicode_version")
    private var unicodeVersion: String = ""

    @SerializedName("emoji")
    private var emoji: String = ""

    /**
     * Accepts plain old java unicode emoji. We will convert these to HTML entities.
     */
    fun setEmoji(emoji: String) {
        this.emoji = emoji

        // java encodes supplementary characters in UTF-16 surrogate pairs which we can extract by looping
        // through characters and converting them to HTML entities
        val sb = StringBuilder()

        // Iterates over UTF-16 indices rather than code points. At the low half of a surrogate
        // pair, codePointAt returns that lone surrogate, which the range check below drops, so
        // each supplementary character is emitted only once.
        emoji.forEachIndexed { index, _ ->
            val c = emoji.codePointAt(index)
            // Code points up to 128 are copied as they are instead of becoming entities.
            if (c <= 128) {
                sb.appendCodePoint(c)
            } else if (c > 128 && c < 159 || c in 0xd800..0xdfff) {
                // C1 control characters and lone surrogate halves are skipped
            } else if (c < 0x10000) {
                // Characters in the basic multilingual plane need no surrogates
                sb.append("&#")
                sb.append(c)
                sb.append(";")
            } else {
                // Splits a supplementary code point into decimal surrogates using integer
                // division. For example, U+1F600 gives 0xF600 = 62976, so high = 61 + 55296 =
                // 55357 and low = 512 + 56320 = 56832, written as "&#55357;&#56832;".
                val high = (Math.floor(((c - 0x10000) / 0x400).toDouble()) + 0xD800)
                val low = ((c - 0x10000) % 0x400 + 0xDC00).toDouble()

                sb.append("&#")
                // "%.0f" prints the double with no fractional part, so 55357.0 is written as
                // 55357.
                sb.append(String.format(Locale.ENGLISH, "%.0f", high))
                sb.append(";")
                sb.append("&#")
                sb.append(String.format(Locale.ENGLISH, "%.0f", low))
                sb.append(";")
            }
        }

        // Only decimalSurrogateHtml is derived here; the other HTML fields keep whatever value
        // they already had.
        decimalSurrogateHtml = sb.toString()
    }

    fun getAliases() = aliases

    fun getEmoji() = emoji

    var decimalSurrogateHtml: String? = null

    var decimalHtml: String? = null

    var decimalHtmlShort: String? = null

    var hexHtml: String? = null

    var hexHtmlShort: String? = null

    override fun toString(): String {
        return "Emoji(aliases=$aliases, category='$category', description='$description', tags=$tags, unicodeVersion='$unicodeVersion', decimalSurrogateHtml=$decimalSurrogateHtml, decimalHtml=$decimalHtml, decimalHtmlShort=$decimalHtmlShort, hexHtml=$hexHtml, hexHtmlShort=$hexHtmlShort, emoji='$emoji')"
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The emoji string and tags are
     * not in the parcel, so they come back as their defaults.
     */
    constructor(parcel: Parcel) : this() {
        // A null list or string read from the parcel becomes empty, keeping the non-null fields
        // non-null.
        aliases = parcel.createStringArrayList().orEmpty()
        category = parcel.readString().orEmpty()
        description = parcel.readString().orEmpty()
        iosVersion = parcel.readString().orEmpty()
        unicodeVersion = parcel.readString().orEmpty()
        // The HTML forms are nullable and stay null when a null was written.
        decimalSurrogateHtml = parcel.readString()
        decimalHtml = parcel.readString()
        decimalHtmlShort = parcel.readString()
        hexHtml = parcel.readString()
        hexHtmlShort = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(aliases)
        parcel.writeString(category)
        parcel.writeString(description)
        parcel.writeString(iosVersion)
        parcel.writeString(unicodeVersion)
        parcel.writeString(decimalSurrogateHtml)
        parcel.writeString(decimalHtml)
        parcel.writeString(decimalHtmlShort)
        parcel.writeString(hexHtml)
        parcel.writeString(hexHtmlShort)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<Emoji> {
        override fun createFromParcel(parcel: Parcel): Emoji {
            return Emoji(parcel)
        }

        override fun newArray(size: Int): Array<Emoji?> {
            return arrayOfNulls(size)
        }
    }
}
