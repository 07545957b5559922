package com.app.foodmandu.mvpArch.feature.universalSearch.suggestion

/**
 * What a suggestion row needs to handle its tap: the fragment whose suggestions it shows.
 */
interface SuggestionFragmentListener {
    fun getFragment(): SuggestionFragment
}
