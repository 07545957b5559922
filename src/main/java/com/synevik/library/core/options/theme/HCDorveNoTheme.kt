/*
 * Holds the pre-chat form's look as mutable fields with no builder. Most fields are colours taken
 * from HcColorDelegate constants, while the continue button and the input field hold drawable
 * resource ids.
 */
package com.synevik.library.core.options.theme

import com.synevik.library.R
import com.synevik.library.utils.theme_controller.HcColorDelegate

/** Colours of the pre-chat form. */
class HCDorveNoTheme {
    var backgroundColor: Int = HcColorDelegate.WHITE
    var buttonContinueBackgroundSelector: Int = R.drawable.hc_send_button_background
    var inputFieldTextColor: Int = HcColorDelegate.C_222222
    var inputFieldTextHintColor: Int = HcColorDelegate.DARK_GREY
    var inputFieldBackgroundDrawableRes: Int = R.drawable.hc_input_field_background
    var messageBackgroundColor: Int = HcColorDelegate.LIGHT_GREY
    var messageTextColor: Int = HcColorDelegate.C_222222
    /** Null gives GDPR links the form's text colour. */
    var gdprLinkTextColor: Int? = null
}
