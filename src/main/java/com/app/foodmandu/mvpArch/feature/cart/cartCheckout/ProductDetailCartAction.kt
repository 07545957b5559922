/*
 * Turns a quantity chosen in product detail into a FoodCart and asks the presenter to add it to
 * the cart, or sends a logged-out user to login.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Intent
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util

internal class ProductDetailCartAction(private val fragment: CartCheckoutFragment) : (Int?, String?) -> Unit {
    override fun invoke(foodId: Int?, quantity: String?) {
        fragment.hideLoading()
        // The raw quantity text is kept on the fragment before the request is built.
        fragment.selectedQuantity = quantity

        val foodCart = FoodCart().apply {
            vendorId = fragment.restaurant?.restaurantId?.toInt()
            productId = foodId.toString()
            // The quantity is parsed as a float. A null quantity gives 0, and text that is not a
            // number throws.
            this.quantity = quantity?.toFloat() ?: 0f
        }
        if (Util.isLoggedIn()) fragment.presenter.ifViewAttached { addToCart(foodCart) }
        else {
            // The session-expired flag is set before the login screen opens.
            BaseMvpActivity.sessionExpired = true
            Util.hideKeyboard()
            fragment.startActivity(Intent(fragment.activity, LoginActivity::class.java))
        }
    }
}
