/*
 * Passes the suggestion list to the view; a null list throws NullPointerException at the !!
 * operator.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.model.SuggestCategoryModel

class TagSuggestionsSuccessHandler(
    private val view: HostActivityView
) : (List<SuggestCategoryModel>?) -> Unit {

    override fun invoke(p1: List<SuggestCategoryModel>?) {
        view.showTagSuggestions(p1!!)
    }
}
