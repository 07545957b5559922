/*
 * Builds an HcNotificationsHelper for customer notifications. It passes a new
 * NotificationsHelperCallback and a Config that names the channel, reply broadcast action, request
 * code, group key, reply receiver and activity class.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.core.HcMessageReplyReceiver
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.notifications.HcNotificationsHelper
import com.synevik.library.utils.theme_controller.ThemeController

internal object NotificationsHelperFactory {
    @JvmStatic
    fun provideNotificationsHelper(context: Context, themeController: ThemeController): HcNotificationsHelper {
        return HcNotificationsHelper(
            context,
            themeController,
            NotificationsHelperCallback(),
            HcNotificationsHelper.Config().apply {
                // Config is filled by apply before it is passed in. These values fix the channel,
                // broadcast action and group used for these notifications.
                channelId = "com.synevik.sdk.ANDROID.customer"
                broadcastAction = "com.synevik.library.ACTION_MESSAGE_REPLY"
                requestCode = 66895
                groupKey = "customer"
                broadcastReceiverClass = HcMessageReplyReceiver::class.java
                activityClass = SyneVikMainActivity::class.java
            },
        )
    }
}
