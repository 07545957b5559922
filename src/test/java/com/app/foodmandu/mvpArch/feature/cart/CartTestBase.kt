package com.app.foodmandu.mvpArch.feature.cart

import android.content.Intent
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import com.app.foodmandu.testing.StandInTestBase
import com.app.foodmandu.util.Util
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/** The cart screens' tests: products are put in the seeded user's cart over the app's cart call. */
abstract class CartTestBase : StandInTestBase() {
    private val repository by lazy { LoginRepository() }

    /** The device is on a network with internet, as the screens check before loading. */
    @Before
    fun online() {
        connectToInternet()
    }

    /** Puts a product in the cart as a menu's add button does. */
    fun addToCart(vendorId: Int, productId: Int, quantity: Int) {
        val body = Gson().toJson(FoodCart(vendorId, productId.toString(), quantity.toFloat(), ""))
            .toRequestBody("application/json".toMediaType())
        val reply = repository.apiInterface!!.changeCartItem(Util.getAuthToken(null), body).blockingGet()
        check(reply.isSuccessful) { reply.code() }
    }

    /** Opens the cart screen with the intent Routes.openCart builds. */
    fun openCart(restaurantId: String = "") = Robolectric.buildActivity(CartActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java)
            .putExtra("isCartActionbar", true).putExtra("cartRestaurantId", restaurantId)
    ).setup()
}
