package com.app.foodmandu.enums

/** How vendor lists are sorted. */
enum class SortByType {
    Relevance, Distance, Vendors, Favourites
}
