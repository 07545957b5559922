package com.app.foodmandu.mvpArch.feature.notification.notificationDetail

import com.app.foodmandu.feature.base.BaseActivityView

/** The detail screen only shows the message it is started with; it adds nothing to the base view. */
interface NotificationDetailView : BaseActivityView
