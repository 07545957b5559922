package com.app.foodmandu.enums

/**
 * How an order reaches the user.
 */
enum class OrderType {
    HOMEDELIVERY,
    PICKUP,
    TAKEAWAY
}
