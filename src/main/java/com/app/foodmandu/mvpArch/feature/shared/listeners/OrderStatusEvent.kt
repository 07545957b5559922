package com.app.foodmandu.mvpArch.feature.shared.listeners

/**
 * Posted when the tracked order's status changes, e.g. to "Complete".
 */
class OrderStatusEvent {
    var status: String? = null
}
