/*
 * Shows product search results once the search progress is hidden.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

class SearchSuccessLambda(
        private val view: StoreSearchView
) : (List<StoreProductsItem>?) -> Unit {

    override fun invoke(list: List<StoreProductsItem>?) {
        view.hideSearchProgress()
        // A null result becomes an empty list, because showSearchResults only takes a non-null
        // list.
        view.showSearchResults(list ?: emptyList())
    }
}
