/*
 * Converts the first vendor-detail DTO into a Restaurant for the view, then passes the raw DTO to
 * showVendorDetail. Any throwable raised during that work ends in the fixed unavailable message
 * instead.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.restaurant.VendorDetailDto
import java.util.ArrayList

class RestaurantDetailsSuccess(val view: RestaurantDetailView): Function1<List<VendorDetailDto>?,Unit>{

    override fun invoke(response: List<VendorDetailDto>?) {
        // A null response is ignored, and no view call is made.
        response?.let {
            try {
                // An empty list throws IndexOutOfBoundsException here, which the catch below turns
                // into the unavailable message.
                val dto = response[0]
                // Nullable fields use Kotlin's nullable-receiver toString, so a missing
                // minimumOrderAmount becomes the text "null". Numeric and boolean fields fall back
                // to 0, 0.0 or false.
                var restaurant = Restaurant(dto?.id.toString(),
                    dto?.name,
                    dto?.shortName,
                    dto?.address1,
                    dto?.cuisine,
                    dto?.vendorCoverImageName,
                    dto?.vendorLogoImageName,
                    dto?.minimumOrderAmount.toString(),
                    dto?.isVendorClosed.toString(),
                    dto?.closeNotice,
                    dto?.hasDeal.toString(),
                    dto?.dealDescription, dto?.locationLat?:0.0,dto?.locationLng?:0.0,
                    dto?.description,
                    dto?.isFavouriteVendor?:0,
                    dto?.openingTime,
                    dto?.closingTime,
                    0,
                    dto?.maxRecurringOrderDate,
                    dto?.recurringOrderAvailableDays,
                    dto?.allowAR?:false,dto?.radiusAR?:0,
                    dto?.multiVendor?:false,dto?.phoneNumber1.toString(),dto?.phoneNumber2.toString(),ArrayList(),dto?.vendorWebSite,dto?.vendorShareLink,
                    dto?.itemAddWarning,dto?.promoTitle,dto?.promoText,dto?.delivering?:false,dto?.notDeliveryMessage,dto?.notDeliveryMessageColor,
                    dto?.allowSortByCategory?:false,dto?.beyoundHoursWarning,dto?.distance,dto?.deliveryDistanceString,dto?.subMenuVisibility.toString()
                ,dto?.deliveryTimeInfo)

                view.showRestaurantDetail(restaurant,"")
                // showVendorDetail runs only for a non-null element, while a null first element
                // still yields a Restaurant built from the fallbacks.
                dto?.let {
                    view.showVendorDetail(dto)
                }
                view.hideProgress()
            }catch (e:Throwable){
                view.showRestaurantDetail(null, "Restaurant is unavailable")
                view.hideProgress()
            }
        }

    }
}
