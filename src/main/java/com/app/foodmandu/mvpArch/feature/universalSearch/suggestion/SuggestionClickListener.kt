package com.app.foodmandu.mvpArch.feature.universalSearch.suggestion

/**
 * The listener the suggestion adapter hands to its rows.
 */
interface SuggestionClickListener : SuggestionFragmentListener
