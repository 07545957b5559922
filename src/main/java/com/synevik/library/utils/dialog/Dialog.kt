/*
 * Shows a bottom menu styled from the current theme. It reads the menu colors from
 * theme.messageArea, chooses the icon color based on whether a custom main color is in use, and
 * loads the helper fonts. It fills a BottomMenuController.Builder with these values, the menu and
 * the listener, then builds the controller and shows it.
 */
package com.synevik.library.utils.dialog

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.synevik.library.R
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.theme_controller.ThemeController

fun showBottomMenu(
    context: Context?,
    menu: BottomMenuController.Menu,
    themeController: ThemeController,
    listener: BottomMenuController.Listener
) {
    // A null context shows nothing and never calls the listener.
    context ?: return

    val theme = themeController.theme

    val messageMenuSummaryTextColor = theme.messageArea.messageMenuSummaryTextColor
    val textColor = theme.messageArea.messageMenuTextColor
    // With a custom main color, the icon color comes from themeController.themeColor applied to
    // the menu background color; otherwise the theme's own icon color is used.
    val iconColor = if (theme.usesCustomMainColor()) {
        themeController.themeColor(theme.messageArea.messageMenuBackgroundColor)
    } else {
        theme.messageArea.messageMenuIconColor
    }
    val backgroundColor = theme.messageArea.messageMenuBackgroundColor
    // Default and subtitle text share the regular helper font and titles use the bold one; getFont
    // is typed nullable, so the builder fields accept null.
    val defaultTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.helper_font)
    val subtitleTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.helper_font)
    val titleTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.helper_font_bold)

    val builder = BottomMenuController.Builder(context)
    builder.menu = menu
    builder.subtitleColor = messageMenuSummaryTextColor
    builder.textColor = textColor
    builder.iconColor = iconColor
    builder.backgroundColor = backgroundColor
    builder.defaultTypeface = defaultTypeface
    builder.titleTypeface = titleTypeface
    builder.subtitleTypeface = subtitleTypeface
    builder.listener = listener
    // The controller is built from the builder, so every builder field must be set before this
    // line.
    val controller = BottomMenuController(builder)
    controller.show()
}
