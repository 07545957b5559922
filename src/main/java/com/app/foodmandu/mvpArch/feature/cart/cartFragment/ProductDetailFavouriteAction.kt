/*
 * Toggles the favourite state of fragment.selectedFood from the product detail sheet, only for a
 * logged-in user with network. The flag on selectedFood and the sheet's icon change at once. A
 * FavouriteItem for the cart's vendor is sent to the presenter under action code 0 with the action
 * "Remove" or "Add".
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.util.Util

class ProductDetailFavouriteAction(private val fragment: CartFragment) : (Int?, Boolean) -> Unit {
    override fun invoke(productId: Int?, favourite: Boolean) {
        fragment.hideLoading()
        val favouriteFood = FavouriteItem().apply {
            vendorId = fragment.restaurantId
            this.productId = fragment.selectedFood?.foodId.toString()
        }
        if (Util.isLoggedIn()) {
            if (Util.isNetworkAvailable(fragment.requireActivity())) {
                fragment.hideLoading()
                // A current favourite goes to Remove; false, or a null selectedFood, goes to Add.
                if (fragment.selectedFood?.isFavourite == true) {
                    fragment.selectedFood?.isFavourite = false
                    favouriteFood.action = "Remove"
                    fragment.presenter.execute(
                        CartPresenterAction(
                            fragment.presenter,
                            // 0: add or remove a favourite
                            favouriteFood, 0
                        )
                    )
                    // The icon is set before the presenter's result arrives.
                    fragment.editCartSheet?.updateFavouriteIcon(false)
                } else {
                    fragment.selectedFood?.isFavourite = true
                    favouriteFood.action = "Add"
                    fragment.presenter.execute(
                        CartPresenterAction(
                            fragment.presenter,
                            favouriteFood, 0
                        )
                    )
                    fragment.editCartSheet?.updateFavouriteIcon(true)
                }
            }
        }
    }

}
