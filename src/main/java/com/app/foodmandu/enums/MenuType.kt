package com.app.foodmandu.enums

/**
 * What the web view screen shows: one of the app's fixed pages, or a given URL (with the default
 * or a custom title).
 */
enum class MenuType {
    ABOUTUS,
    DELIVERYCHARGE,
    TERMSANDCONDITION,
    FAQS,
    PRIVACYPOLICY,
    URL,
    URL_CUS_TITLE
}
