package com.app.foodmandu.util.enums

/**
 * Whether a store's product list scrolls to the selected category.
 */
enum class StoreScrollNavigationEnum {
    NONE,
    SCROLL_BY_CATEGORY
}
