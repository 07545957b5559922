/*
 * Resolves a colour id in a fixed order: a registered provider first, then the value stored in
 * colors, then defaultTextColor. Writers fill the map through updateColor or register providers.
 * Readers use getColor or the index operator. The companion holds the palette of default colours.
 */
package com.synevik.library.utils.theme_controller

import android.content.Context
import android.graphics.Color

/**
 * The theme's colours by id ("chatArea.backgroundColor"...): ThemeController writes them, views read
 * them. A colour may also come from a provider, worked out each time it is read.
 */
class HcColorDelegate(private val context: Context) {
    /**
     * Public and mutable, so code can also write here directly, skipping updateColor's null check.
     */
    val colors = HashMap<String, Int>()
    private val providers = HashMap<String, () -> Int>()

    /** A null colour leaves the stored one. */
    fun updateColor(newColor: Int?, colorId: String) {
        newColor?.let { colors[colorId] = it }
    }

    fun registerColorProvider(colorId: String, provider: () -> Int) {
        // A later provider for the same id replaces the earlier one. It is invoked on every read
        // and overrides any stored colour for that id.
        providers[colorId] = provider
    }

    /** An unknown id gives the default text colour. */
    fun getColor(colorId: String): Int = providers[colorId]?.invoke() ?: colors[colorId] ?: defaultTextColor

    /**
     * Lets callers write delegate["id"] instead of calling getColor.
     */
    operator fun get(colorId: String): Int = getColor(colorId)

    companion object {
        // Parsed once, when the companion is first used. Color.parseColor throws
        // IllegalArgumentException on a malformed string, which would fail that initialization.
        val DEFAULT_MAIN_COLOR = Color.parseColor("#3F7EEB")
        val WHITE = Color.WHITE
        val C_222222 = Color.parseColor("#222222")
        val DARK_GREY = Color.parseColor("#8A8A8A")
        val LIGHT_GREY = Color.parseColor("#E6E6E6")
        val DEFAULT_COLOR = Color.parseColor("#A0A0A0")
        val DEFAULT_BUBBLE_COLOR = Color.parseColor("#F1F1F1")
        val DEFAULT_MARKDOWN_CODE_TEXT_COLOR = Color.parseColor("#C7254E")
        val DEFAULT_MARKDOWN_CODE_BACKGROUND_COLOR = Color.parseColor("#1F000000")
        val DEFAULT_BLOCK_QUOTE_COLOR = Color.parseColor("#8A8A8A")
        val DEFAULT_FILE_TEXT_COLOR = Color.parseColor("#222222")
        val DEFAULT_FILE_BACKGROUND_COLOR = Color.parseColor("#FFFFFF")
        val PRIVATE_BLOCK_QUOTE_COLOR = Color.parseColor("#F5A623")
        val PLACEHOLDER_TEXT_COLOR = Color.parseColor("#FFFFFF")
        val INDICATOR_COLOR = Color.parseColor("#E53935")
        val USER_COLOR_DEFAULT = Color.parseColor("#9E9E9E")
        val RATING_COLOR_1 = Color.parseColor("#E53935")
        val RATING_COLOR_2 = Color.parseColor("#FFB300")
        val RATING_COLOR_3 = Color.parseColor("#43A047")

        // Aliases of the constants above. defaultTextColor is also the fallback getColor returns
        // for an unknown id.
        val defaultTextColor = C_222222
        val defaultBackgroundColor = WHITE
        val navigationBarColor = Color.BLACK
        val onlineColor = Color.parseColor("#43A047")
        val colorValue = DARK_GREY
    }
}
