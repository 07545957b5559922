/*
 * Maps a list of CategoryResult vendors into HomeSubCategoryDTO rows, in the same order, and
 * passes them to the view. A null list yields an empty list, so showCategories is still called. A
 * null element makes vendor!! throw a NullPointerException before the view is updated. Most fields
 * are copied straight across, with a few defaults applied for null values.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.HomeSubCategoryDTO

import io.reactivex.functions.Consumer

import java.util.ArrayList

internal class CategorySortOnSuccess(private val view: CategoryListView) : Consumer<List<CategoryResult?>?> {
    override fun accept(backvalue: List<CategoryResult?>?) {
        val mainCategoryList = ArrayList<HomeSubCategoryDTO>()
        if (backvalue != null) {
            for (vendor in backvalue) {
                val latestSubCategory = HomeSubCategoryDTO()
                latestSubCategory.name = vendor!!.name
                latestSubCategory.vendorLocation = vendor.address1
                // A null distance becomes 0.0, and further down a null id becomes 0, so these DTO
                // fields never hold null.
                latestSubCategory.distance = vendor.distance ?: 0.0
                latestSubCategory.cuisine = vendor.cuisine
                latestSubCategory.openingHours = vendor.openingHours
                latestSubCategory.vendorNotice = vendor.vendorNotice
                // Only an isFavorite of exactly 1 counts as a favourite; null or any other value
                // gives false.
                latestSubCategory.isFavouriteInt = vendor.isFavorite != null && vendor.isFavorite == 1
                latestSubCategory.vendorId = vendor.id ?: 0
                latestSubCategory.logo = vendor.vendorCoverImageName
                // vendorClosed is 1 only when isVendorClosed is true; false and null both give 0.
                if (vendor.isVendorClosed == true) {
                    latestSubCategory.vendorClosed = 1
                } else {
                    latestSubCategory.vendorClosed = 0
                }

                latestSubCategory.image = vendor.vendorLogoImageName
                latestSubCategory.promoText = vendor.promoText
                latestSubCategory.vendorCloseLabel = vendor.vendorCloseLabel
                latestSubCategory.estimatedTime = vendor.estimatedTime
                latestSubCategory.deliveryCharge = vendor.deliveryCharge
                latestSubCategory.vendorRatingString = vendor.vendorRatingString
                latestSubCategory.deliveryDistanceString = vendor.deliveryDistanceString
                mainCategoryList.add(latestSubCategory)
            }
        }
        view.showCategories(mainCategoryList)
    }
}
