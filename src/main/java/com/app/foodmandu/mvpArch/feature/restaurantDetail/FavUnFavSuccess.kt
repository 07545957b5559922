package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.event.FavouriteVendorEvent
import com.app.foodmandu.model.response.GeneralSuccessResponse
import org.greenrobot.eventbus.EventBus

class FavUnFavSuccess(val restaurantId:String, val isFav:Boolean?, val position:Int?, val view: RestaurantDetailView): Function1<GeneralSuccessResponse?,Unit>{

    override fun invoke(request:GeneralSuccessResponse?) {
        // restaurantId must parse as an Int, or parseInt throws NumberFormatException. isFav and
        // position are forwarded unchanged, even when null.
        EventBus.getDefault().post(FavouriteVendorEvent(Integer.parseInt(restaurantId),isFav,position))
        view.hideProgress()
    }
}
