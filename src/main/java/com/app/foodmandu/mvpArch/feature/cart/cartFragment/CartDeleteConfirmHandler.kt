/*
 * Handles the answer from the delete-cart confirmation dialog. If the answer is "Yes" and the
 * fragment's restaurant has no cart left, it leaves the screen. Otherwise it shows a progress
 * dialog and asks the presenter to delete that cart.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.os.Handler
import android.os.Message
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.util.Util

class CartDeleteConfirmHandler(val fragment: CartFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {

        // msg.obj must be a String, or this cast throws.
        if (msg.obj as String == "Yes") {
            if (ShoppingCart.findByRestaurantId(fragment.restaurantId) == null) {
                // If no carts remain at all, the activity is finished; otherwise back navigation
                // is used.
                if (ShoppingCart.getTotalCarts() == 0) {
                    (fragment.activity as CartActivity).finish()
                } else {
                    (fragment.activity as CartActivity).onBackPressed()
                }
            } else {
                Util.showProgressDialog(fragment.activity as CartActivity, "")
                // Logged-in users delete by the stored cart's shoppingCartId, while guests pass
                // the restaurant id as the cart id.
                fragment.presenter!!.execute(DeleteCartAction(presenter = fragment.presenter!!, restaurantId = fragment.restaurantId?.toInt(),
                        shoppingCartId = if (Util.isLoggedIn()) "" + ShoppingCart.findByRestaurantId(fragment.restaurantId).shoppingCartId else fragment.restaurantId))
            }
        }
        return false
    }
}
