/*
 * Reacts to quantity changes and delete taps on cart lines. A new quantity is written into the
 * Food object at once. For a logged-in user it is then sent to the presenter as a FoodCart under
 * action code 1 while a progress dialog shows. A logged-out user is sent to login and the host
 * activity finishes. A delete tap goes through the adapter's dismiss path.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.content.Intent
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapter
import com.app.foodmandu.mvpArch.feature.shared.listeners.UpdateItemClickListener
import com.app.foodmandu.util.Util

class CartItemQuantityUpdateListener(private val fragment: CartFragment) :
    UpdateItemClickListener {
    override fun onItemQuantityUpdated(quantity: Int?, food: Food) {
        val foodComment = food.comment
        val oldQuantity = food.quantity
        // quantity must be non-null; 3 is stored as 3.0 before any server reply.
        food.quantity = quantity!!.toFloat()
        if (Util.isLoggedIn()) {
            Util.showProgressDialog(fragment.activity, "")
            val foodCart = FoodCart().apply {
                note = food.comment
                this.quantity = food.quantity
                vendorId = food.restaurantId?.toInt()
                productId = food.foodId.toString()

            }
            fragment.presenter.execute(
                CartPresenterAction(
                    fragment.presenter,
                    foodCart,
                    // 1: add or update a cart item
                    1
                )
            )
        } else {
            fragment.startActivity(Intent(fragment.activity, LoginActivity::class.java))
            fragment.requireActivity().finish()
        }
    }

    /** The line's delete icon: asked and removed as a swiped line is. */
    override fun onDeleteClicked(food: Food, position: Int) {
        (fragment.binding?.rvCartItems?.adapter as? CartItemAdapter)?.onItemDismiss(position)
    }
}
