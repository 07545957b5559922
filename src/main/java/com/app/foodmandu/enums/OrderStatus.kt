package com.app.foodmandu.enums

/**
 * Which orders a list shows: the pending ones, the completed or cancelled ones, or past orders.
 */
enum class OrderStatus {
    PENDING,
    COMPLETED,
    CANCELLED,
    Past
}
