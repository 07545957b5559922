/*
 * Passes the response, which may be null, to the view's favourite callback first, and only then
 * hides progress.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.response.GeneralSuccessResponse

internal class MakeFoodFavouriteSuccess(
    private val view: CartFragmentView
) : (GeneralSuccessResponse?) -> Unit {
    override fun invoke(p1: GeneralSuccessResponse?) {
        view.makeFoodFavouriteUnFavouriteSuccess(p1)
        view.hideProgress()

    }
}
