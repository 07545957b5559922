package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import android.view.View
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Items put in the basket from a restaurant's menu through the basket dialogs. */
class CartItemDialogJobTest : RestaurantTestBase() {
    private fun totalItems(detail: RestaurantDetailActivityK) = detail.findViewById<TextView>(R.id.txt_total_items).text.toString()
    private fun cartBarShown(detail: RestaurantDetailActivityK) = detail.findViewById<View>(R.id.cart_container).visibility == View.VISIBLE

    /** The user's basket of [vendorId] on the server: product id to quantity. */
    private fun serverCart(vendorId: Int) = server.data.getAsJsonArray("carts")?.map { it.asJsonObject }
        ?.firstOrNull { it.get("vendorId").asInt == vendorId }?.getAsJsonArray("items")
        ?.associate { it.asJsonObject.get("productId").asInt to it.asJsonObject.get("quantity").asInt }.orEmpty()

    @Test
    fun anItemAddedWithQuantityAndNoteShowsInTheCartBar() {
        signIn()
        val detail = openVendor("1")
        awaitMenu(detail)
        addToBasket(detail, "Chicken Momo", extra = 1, note = "extra chutney")
        assertTrue(settle { cartBarShown(detail) && totalItems(detail) == "Total Item: 1" })
        assertEquals("Rs. 440.00/-", detail.findViewById<TextView>(R.id.txt_total_price).text.toString())
        assertEquals(mapOf(1101 to 2), serverCart(1))
        val row = Food.getFoodById(1101)
        assertEquals(2f, row.quantity)
        assertEquals("extra chutney", row.comment)
    }

    @Test
    fun anItemInTheCartIsEditedThenRemoved() {
        signIn()
        val detail = openVendor("1")
        awaitMenu(detail)
        addToBasket(detail, "Veg Momo")
        assertTrue(settle { cartBarShown(detail) })

        tapMenuItem(detail, "Veg Momo")
        var edit = detail.supportFragmentManager.findFragmentByTag("UPDATE_BASKET")!!.requireView()
        assertEquals("1", edit.findViewById<TextView>(R.id.tv_quantity).text.toString())
        edit.findViewById<View>(R.id.img_plus).performClick()
        edit.findViewById<View>(R.id.img_plus).performClick()
        edit.findViewById<View>(R.id.btn_update_cart).performClick()
        assertTrue(settle { serverCart(1) == mapOf(1102 to 3) && Food.getFoodById(1102)?.quantity == 3f })

        tapMenuItem(detail, "Veg Momo")
        edit = detail.supportFragmentManager.findFragmentByTag("UPDATE_BASKET")!!.requireView()
        edit.findViewById<View>(R.id.img_delete).performClick()
        assertTrue(settle { serverCart(1).isEmpty() && !cartBarShown(detail) })
        assertNull(Food.getFoodById(1102))
    }

    /** The app keeps one basket per vendor: an item of a second restaurant opens its own basket. */
    @Test
    fun aSecondRestaurantGetsItsOwnCartBesideTheFirst() {
        signIn()
        val first = openVendor("1")
        awaitMenu(first)
        addToBasket(first, "Masala Tea")
        assertTrue(settle { cartBarShown(first) })
        val second = openVendor("2")
        awaitMenu(second)
        settle(3_000) { false }
        assertTrue(!cartBarShown(second))
        addToBasket(second, second.allFoodMenus.first().food.name)
        assertTrue(settle { cartBarShown(second) })
        assertEquals(2, ShoppingCart.getAll().size)
        assertEquals(mapOf(1201 to 1), serverCart(1))
    }

    @Test
    fun aGuestAddingAnItemIsSentToLogin() {
        signInAsGuest()
        val detail = openVendor("1")
        awaitMenu(detail)
        addToBasket(detail, "Chicken Momo")
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertTrue(serverCart(1).isEmpty())
    }
}
