/*
 * Receives a quantity chosen in the product detail sheet and turns it into a FoodCart for the
 * cart's vendor. For a logged-in user this is sent to the presenter under action code 1. Otherwise
 * it flags the session as expired, hides the progress dialog and opens login.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.content.Intent
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util

class ProductDetailCartUpdateAction(private val fragment: CartFragment) :
    (Int?, String?) -> Unit {
    override fun invoke(productId: Int?, selectedQuantity: String?) {
        fragment.hideLoading()
        // A null selection becomes quantity 0, while cartSaveKey keeps the raw value, null
        // included; "2" becomes 2.0.
        val quantity = selectedQuantity ?: "0"
        fragment.cartSaveKey = selectedQuantity
        val foodCart = FoodCart().also { cart ->
            cart.vendorId = fragment.restaurantId?.toInt()
            cart.productId = productId.toString()
            cart.quantity = quantity.toFloat()
        }
        if (Util.isLoggedIn()) {
            fragment.presenter.execute(
                CartPresenterAction(
                    fragment.presenter,
                    foodCart,
                    // 1: add or update a cart item
                    1
                )
            )
        } else {
            BaseMvpActivity.sessionExpired = true
            Util.hideProgressDialog()
            fragment.startActivity(Intent(fragment.activity, LoginActivity::class.java))
        }
    }

}
