/*
 * Loads one page of favourite vendors and delivers it to the view. run chains the presenter's
 * Single into a SingleCreate built on FavouritesSubscriber, which gets the repository, the
 * upstream value, the paging and location arguments and the presenter's disposables. The result is
 * observed through observeOnMain, mapped from CategoryResult to HomeSubCategoryDTO and handed to
 * showFavourites. The subscription is added to the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.mvpArch.feature.repository.FavouritesSubscriber
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.operators.single.SingleCreate

class FavouritesLoadAction(
    val presenter: FavouritePresenter,
    val pageSize: Int?,
    val pageNo: Int?,
    val isFavorite: Boolean,
    val locationLat: Double?,
    val locationLng: Double?
) : MvpBasePresenter.ViewAction<FavouriteView> {
    override fun run(favourite: FavouriteView) {
        presenter.createSingle().flatMap {
            SingleCreate<List<CategoryResult>>(
                FavouritesSubscriber(
                    presenter.interactor.repository,
                    it,
                    pageSize,
                    pageNo,
                    isFavorite,
                    locationLat,
                    locationLng,
                    presenter.disposables
                )
            )
        }.observeOnMain()
            ?.subscribe(
                {
                    // A null or empty result still yields an empty list, so every success reaches
                    // showFavourites, which on page 1 shows the empty state.
                    val favourites = ArrayList<HomeSubCategoryDTO?>()
                    if (it?.isNotEmpty() == true) {
                        for (res in it) {
                            val home = HomeSubCategoryDTO()
                            home.name = res.name
                            home.vendorLocation = res.address1
                            // Null fallbacks: distance becomes 0.0 and id becomes 0. isFavorite
                            // counts only when it equals 1, and isVendorClosed maps true to 1 and
                            // false or null to 0. The cover image goes to logo and the logo image
                            // goes to image.
                            home.distance = res.distance ?: 0.0
                            home.cuisine = res.cuisine
                            home.openingHours = res.openingHours
                            home.vendorNotice = res.vendorNotice
                            home.isFavouriteInt = res.isFavorite == 1
                            home.vendorId = res.id ?: 0
                            home.logo = res.vendorCoverImageName
                            home.vendorClosed = if (res.isVendorClosed == true) 1 else 0
                            home.image = res.vendorLogoImageName
                            home.promoText = res.promoText
                            home.vendorCloseLabel = res.vendorCloseLabel
                            home.estimatedTime = res.estimatedTime
                            home.deliveryCharge = res.deliveryCharge
                            home.vendorRatingString = res.vendorRatingString
                            home.deliveryDistanceString = res.deliveryDistanceString
                            favourites.add(home)
                        }
                    }
                    // Only the success path reaches the view; an error is just printed.
                    favourite.showFavourites(favourites)
                },
                { error ->
                    error.printStackTrace()
                }
            )?.apply { presenter.disposables?.add(this) }
    }
}
