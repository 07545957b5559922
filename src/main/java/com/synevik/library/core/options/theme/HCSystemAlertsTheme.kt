/*
 * Colours for alert dialogs and toasts, held as mutable fields with HcColorDelegate defaults.
 * There is no builder, so a colour is changed by assigning its field.
 */
package com.synevik.library.core.options.theme

import com.synevik.library.utils.theme_controller.HcColorDelegate

class HCSystemAlertsTheme {
    var backgroundColor: Int = HcColorDelegate.WHITE
    var headerColor: Int = HcColorDelegate.DEFAULT_MAIN_COLOR
    var messageTextColor: Int = HcColorDelegate.C_222222
    var cancelButtonTextColor: Int = HcColorDelegate.DARK_GREY
    var acceptButtonTextColor: Int = HcColorDelegate.DEFAULT_MAIN_COLOR
    var toastsBackgroundColor: Int = HcColorDelegate.C_222222
    var toastsTextColor: Int = HcColorDelegate.WHITE
}
