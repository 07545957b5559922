/*
 * Passes the AR pre-result, null included, straight to the view and then hides progress.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.ar.ARPreResult

class ArGamePreResultSuccess(val view: RestaurantDetailView): Function1<ARPreResult?,Unit>{

    override fun invoke(request:ARPreResult?) {
        view.showArPreResult(request)
        view.hideProgress()
    }
}
