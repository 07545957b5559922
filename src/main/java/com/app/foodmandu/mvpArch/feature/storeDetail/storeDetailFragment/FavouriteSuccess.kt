/*
 * Forwards a successful favourite toggle response, with the isFromFavouritesTab flag, to
 * makeFoodFavouriteUnFavouriteSuccess; hideProgress is not called here.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.response.GeneralSuccessResponse

internal class FavouriteSuccess(val view: StoreDetailRevampFragmentView, val isFromFavouritesTab: Boolean) : Function1<GeneralSuccessResponse, Unit> {
    override fun invoke(p1: GeneralSuccessResponse) {
        view?.makeFoodFavouriteUnFavouriteSuccess(p1, isFromFavouritesTab)
    }

}
