package com.app.foodmandu.mvpArch.feature.notification.notificationDetail

import com.app.foodmandu.model.listener.OnClickListener

/** The toolbar's back icon closes the detail, as back does. */
class NotificationDetailClickListener(private val activity: NotificationDetailActivity) : OnClickListener {
    override fun onClicked() {
        activity.onBackPressed()
    }
}
