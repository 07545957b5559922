/*
 * Favourite success handler: gives the server response to the view first, and only then hides both
 * loaders.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.response.GeneralSuccessResponse
import kotlin.Unit

internal class MakeFoodFavouriteSuccess(private val view: StoreMenuView) : Function1<GeneralSuccessResponse, Unit> {
    override fun invoke(t: GeneralSuccessResponse) {
        view.makeFoodFavouriteUnFavouriteSuccess(t)
        view.hideLoading7()
        view.hideProgress()
    }
}
