package com.synevik.library.core.options.theme

import com.synevik.library.R
import com.synevik.library.utils.theme_controller.HcColorDelegate

/** Colours of the pre-chat form. */
class HCDorveNoTheme {
    var backgroundColor: Int = HcColorDelegate.WHITE
    var buttonContinueBackgroundSelector: Int = R.drawable.hc_send_button_background
    /** Null gives GDPR links the form's text colour. */
    var gdprLinkTextColor: Int? = null
}
