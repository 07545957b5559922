/*
 * Holds the look of the message input area and the message menu as mutable fields, starting from
 * HcColorDelegate constants and drawable resource ids. There is no builder, so each value is set
 * by assigning its field directly.
 */
package com.synevik.library.core.options.theme

import com.synevik.library.R
import com.synevik.library.utils.theme_controller.HcColorDelegate

class HCMessageAreaTheme {
    var backgroundColor: Int = HcColorDelegate.WHITE
    /** Null gives the navigation bar the message area's background colour. */
    var navigationBarColor: Int? = null
    var outlineColor: Int = HcColorDelegate.LIGHT_GREY
    var inputFieldTextColor: Int = HcColorDelegate.C_222222
    var inputFieldTextHintColor: Int = HcColorDelegate.DARK_GREY
    var buttonTextColor: Int = HcColorDelegate.DEFAULT_MAIN_COLOR
    var buttonType: ButtonType = ButtonType.ICON
    /**
     * This holds a drawable resource id, not a colour, as does attachmentsIcon below.
     */
    var buttonSendBackgroundSelector: Int = R.drawable.hc_send_button_background
    var attachmentsIcon: Int = R.drawable.hc_ic_attach
    var messageMenuBackgroundColor: Int = HcColorDelegate.WHITE
    var messageMenuTextColor: Int = HcColorDelegate.C_222222
    var messageMenuSummaryTextColor: Int = HcColorDelegate.DARK_GREY
    var messageMenuIconColor: Int = HcColorDelegate.DARK_GREY

    enum class ButtonType { ICON, TEXT }
}
