package com.synevik.library.core.options.theme

import com.synevik.library.R
import com.synevik.library.utils.theme_controller.HcColorDelegate

class HCNotificationsTheme {
    /** Title of the notification channel; the resource wins over the text, then the author. */
    var channelTitleRes: Int? = null
    var channelTitle: String? = null
    var color: Int? = null
    var smallIcon: Int = R.drawable.hc_ic_notification
    var notificationTheme: HcNotificationTheme = HcNotificationTheme()

    /** Colours of the placeholder avatar drawn for a notification. */
    class HcNotificationTheme {
        var backgroundPlaceholderColor: Int? = null
        var textColor: Int = HcColorDelegate.WHITE
    }
}
