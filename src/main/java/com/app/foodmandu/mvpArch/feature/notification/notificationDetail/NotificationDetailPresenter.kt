package com.app.foodmandu.mvpArch.feature.notification.notificationDetail

import com.app.foodmandu.feature.shared.base.BasePresenter

/** The message comes in the intent, so the presenter loads nothing. */
class NotificationDetailPresenter : BasePresenter<NotificationDetailView>()
