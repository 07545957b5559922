package com.synevik.library.core.options.theme

import android.content.Context

/**
 * Turns a theme in the older form into the current one: the legacy theme never derived its colours
 * from a main colour, so that flag is cleared on the result.
 */
internal class LegacyThemeMapper(private val context: Context) {
    fun map(theme: HCTheme): HCTheme = theme.also {
        it.chatArea.usesCustomMainColor = false
        it.invalidate()
    }
}
