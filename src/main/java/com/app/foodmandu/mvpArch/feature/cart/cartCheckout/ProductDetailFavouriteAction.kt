/*
 * Toggles the favourite state of the fragment's selected food. It flips isFavourite, sends an Add
 * or Remove request for that product and vendor, and updates the sheet's icon to match.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.util.Util

internal class ProductDetailFavouriteAction(private val fragment:CartCheckoutFragment) : (Int?, Boolean) -> Unit {
    override fun invoke(position: Int?, isChecked: Boolean) {
        fragment.hideLoading()

        val favouriteItem = FavouriteItem().apply {
            vendorId = fragment.restaurant?.restaurantId
            productId = fragment.selectedFood?.foodId.toString()
        }

        // Without login or network, the food is left unchanged and no request is sent.
        if (Util.isLoggedIn() && Util.isNetworkAvailable(fragment.requireActivity())) {
            fragment.hideLoading()
            // The action is chosen from selectedFood's current flag, which is flipped together
            // with the icon.
            if (fragment.selectedFood?.isFavourite == true) {
                fragment.selectedFood?.isFavourite = false
                favouriteItem.action = "Remove"
                fragment.presenter.ifViewAttached { addToFavourite(favouriteItem) }
                fragment.storeEditCartSheet?.updateFavouriteIcon(false)

            } else {
                fragment.selectedFood?.isFavourite = true
                favouriteItem.action = "Add"
                fragment.presenter.ifViewAttached { addToFavourite(favouriteItem) }
                fragment.storeEditCartSheet?.updateFavouriteIcon(true)
            }
        }
    }
}
