/*
 * Supplies the fallback theme: an HCTheme built from HcColorDelegate.DEFAULT_MAIN_COLOR, with the
 * builder's boolean flag set to true.
 */
package com.synevik.library.utils.theme_controller

import com.synevik.library.core.options.theme.HCTheme

internal class DefaultThemeProviderImpl : ThemeController.DefaultThemeProvider {
    override fun getTheme(): HCTheme {
        val builder = HCTheme.Builder(HcColorDelegate.DEFAULT_MAIN_COLOR, true)
        return builder.build()
    }
}
