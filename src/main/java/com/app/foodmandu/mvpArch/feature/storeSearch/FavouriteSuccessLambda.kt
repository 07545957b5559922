/*
 * Handles a finished favourite or unfavourite request by hiding the search progress, then giving
 * the general response to the view to apply.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.response.GeneralSuccessResponse

class FavouriteSuccessLambda(
        private val view: StoreSearchView
) : (GeneralSuccessResponse) -> Unit {

    override fun invoke(response: GeneralSuccessResponse) {
        view.hideSearchProgress()
        view.makeFoodFavouriteUnFavouriteSuccess(response)
    }
}
