/*
 * Handles a finished auto-suggest request by hiding the search progress, then passing the
 * suggestion list, which may be null, straight to the view.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem

class AutoSuggestSuccessLambda(
        private val view: StoreSearchView
) : (List<StoreAutoSuggestItem>?) -> Unit {

    override fun invoke(list: List<StoreAutoSuggestItem>?) {
        view.hideSearchProgress()
        view.showAutoSuggestions(list)
    }
}
