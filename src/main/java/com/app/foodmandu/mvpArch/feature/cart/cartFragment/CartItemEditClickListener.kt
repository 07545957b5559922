/*
 * Opens a cart line for editing. A cart whose source is "STORE" hands the line's foodId to the
 * presenter under action code 2. Any other source opens the edit-basket dialog, with the line
 * wrapped in a FoodMenu that has an empty Category.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.model.Category
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch.RestaurantMenuSearchActivity
import com.app.foodmandu.util.routes.Routes

class CartItemEditClickListener(private val fragment: CartFragment) : OnItemClickListener {
    override fun onClick(position: Int) {
        if (fragment.cartSource == "STORE") {
            fragment.presenter.execute(
                CartPresenterAction(
                    fragment.presenter,
                    fragment.foodList?.get(position)?.foodId,
                    // 2: open a store item for editing
                    2
                )
            )
        } else {
            (fragment.context as FragmentActivity?)!!.supportFragmentManager
            // Needs a non-null restaurantId; the last argument is true only when the host is
            // RestaurantMenuSearchActivity.
            Routes.openEditShoppingCartDialog(
                fragment.context as AppCompatActivity?,
                FoodMenu(Category(), fragment.foodList!![position]),
                fragment.restaurantId!!,
                "UPDATE_BASKET", fragment.activity is RestaurantMenuSearchActivity
            )
        }
    }

}
