/*
 * Passes the server's success response and the favourites-tab flag to the view once a favourite
 * toggle completes.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.GeneralSuccessResponse

internal class ToggleFavouriteSuccess(
    private val view: StoreDetailRevampView,
    private val isFromFavouritesTab: Boolean
) : (GeneralSuccessResponse) -> Unit {

    override fun invoke(response: GeneralSuccessResponse) {
        view.makeFoodFavouriteUnFavouriteSuccess(response,isFromFavouritesTab)
    }
}
