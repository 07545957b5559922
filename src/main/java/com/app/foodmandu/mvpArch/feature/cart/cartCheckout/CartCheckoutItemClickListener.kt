/*
 * Handles a click on a cart line by position in the fragment's foodList. When cartSource is
 * "STORE" the line's food is passed by id to removeLocally inside the presenter's runAction block
 * and the method returns; otherwise the edit-cart dialog opens for that food in "UPDATE_BASKET"
 * mode.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.app.foodmandu.model.Category
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch.RestaurantMenuSearchActivity
import com.app.foodmandu.util.routes.Routes

class CartCheckoutItemClickListener(private val fragment: CartCheckoutFragment) :
    OnItemClickListener {
    override fun onClick(position: Int) {
        if (fragment.cartSource == "STORE") {
            (fragment.presenter as CartCheckoutPresenter).apply {
                // Position must index foodList; a null list or null item gives a null foodId.
                val foodId =
                    fragment.foodList?.get(position)?.foodId
                runAction {
                    emptyPair()
                    removeLocally(foodId)
                }
            }
            return
        }
        val fragmentManager = (fragment.requireContext() as FragmentActivity?)?.supportFragmentManager
        Routes.openEditShoppingCartDialog(fragment.requireContext() as AppCompatActivity,
            FoodMenu(
                Category(),
                fragment.foodList?.get(position)
            ),
            fragment.restaurant?.restaurantId ?: "",
            "UPDATE_BASKET",
            fragment.activity is RestaurantMenuSearchActivity)
    }
}
