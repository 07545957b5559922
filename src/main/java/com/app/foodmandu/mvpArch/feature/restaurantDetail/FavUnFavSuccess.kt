package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.event.FavouriteVendorEvent
import com.app.foodmandu.model.response.GeneralSuccessResponse
import org.greenrobot.eventbus.EventBus

class FavUnFavSuccess(val restaurantId:String, val isFav:Boolean?, val position:Int?, val view: RestaurantDetailView): Function1<GeneralSuccessResponse?,Unit>{

    override fun invoke(request:GeneralSuccessResponse?) {
        // restaurantId must parse as an Int, or parseInt throws NumberFormatException. A null isFav
        // is sent as false and a null position as -1.
        EventBus.getDefault().post(FavouriteVendorEvent(Integer.parseInt(restaurantId),isFav == true,position ?: -1))
        view.hideProgress()
    }
}
