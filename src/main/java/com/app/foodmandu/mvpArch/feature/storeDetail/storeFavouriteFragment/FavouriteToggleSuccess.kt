/*
 * Gives the view the success response from a favourite change, then hides the loading and progress
 * indicators.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.functions.Consumer

class FavouriteToggleSuccess(private val view: StoreMenuFavouriteView) : Consumer<GeneralSuccessResponse> {
    override fun accept(response: GeneralSuccessResponse) {
        view.makeFoodFavouriteUnFavouriteSuccess(response)
        view.hideLoading()
        view.hideProgress()
    }
}
