/*
 * On a successful claim, toasts the response's msgText and then hides the progress indicator.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.response.GeneralSuccessResponse

class ClaimArPrizeSuccess(val view: RestaurantDetailView): Function1<GeneralSuccessResponse,Unit>{

    override fun invoke(request:GeneralSuccessResponse) {
        view.showToast(request.msgText)
        view.hideProgress()
    }
}
