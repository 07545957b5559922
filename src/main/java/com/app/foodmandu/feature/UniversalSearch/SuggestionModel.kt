package com.app.foodmandu.feature.UniversalSearch

/**
 * One row of the search suggestions: the text shown and its type ("Vendor" rows get the
 * restaurant icon).
 */
data class SuggestionModel(
    var name: String? = null,
    var type: String? = null
)
