/*
 * Turns a page of restaurant search results into HomeSubCategoryDTO rows, copying each
 * CategoryResult field by field. It then hides the progress dialog and gives the list to
 * showRestaurants only when pageNo is non-null.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.util.Util

class RestaurantSearchResults(
    private val pageNo: Int?,
    private val view: UniversalSearchView
) : Function1<List<CategoryResult>?, Unit> {

    override operator fun invoke(listCategotyData: List<CategoryResult>?) {
        // A null input leaves this list empty; an exception inside the loop keeps the rows added
        // before it.
        val vendorList = ArrayList<HomeSubCategoryDTO>()

        try {
            listCategotyData?.forEach { catData ->
                val sCat = HomeSubCategoryDTO().apply {
                    name = catData.name
                    vendorLocation = catData.address1
                    // A missing distance becomes 0.0.
                    distance = if (catData.distance != null) catData.distance!! else 0.0
                    cuisine = catData.cuisine
                    openingHours = catData.openingHours
                    vendorNotice = catData.vendorNotice
                    // This is true only when isFavorite equals 1; null or any other value gives
                    // false.
                    isFavouriteInt = (catData.isFavorite != null && catData.isFavorite == 1)
                    // A null id throws here, and the catch below swallows it, dropping this row
                    // and every later one.
                    vendorId = catData.id!!
                    logo = catData.vendorCoverImageName
                    // Only true maps to 1; false and null both give 0.
                    vendorClosed = if (catData.isVendorClosed == true) 1 else 0
                    image = catData.vendorLogoImageName
                    promoText = catData.promoText
                    vendorCloseLabel = catData.vendorCloseLabel
                    estimatedTime = catData.estimatedTime
                    deliveryCharge = catData.deliveryCharge
                    vendorRatingString = catData.vendorRatingString
                    deliveryDistanceString = catData.deliveryDistanceString
                }
                vendorList.add(sCat)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Util.hideProgressDialog()
        // With a null pageNo the dialog still closes, but nothing is shown.
        if (pageNo != null) {
            view.showRestaurants(vendorList)
        }
    }
}
