package com.app.foodmandu.model

import com.google.gson.annotations.SerializedName

/**
 * A page of the user's inbox and the unread counts per tab.
 */
data class NotificationResponse(
    @SerializedName("notifications")
    var notifications: ArrayList<UserNotificationDTO>? = null,
    @SerializedName("notificationCount")
    var notificationCount: NotificationCount? = null
)
