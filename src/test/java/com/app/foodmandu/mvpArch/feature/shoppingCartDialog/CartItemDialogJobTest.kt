/*
 * Drives restaurant menus through the basket dialogs and checks that each change reaches three
 * places: the cart bar's views, the carts held in server.data, and the local Food rows. serverCart
 * reduces one vendor's stored items to a productId-to-quantity map, so a test can compare it with
 * a plain mapOf. A test signs in, or signs in as a guest, before it opens a menu. It then acts,
 * and waits with settle for the asynchronous work to finish before it asserts.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Items put in the basket from a restaurant's menu through the basket dialogs. */
class CartItemDialogJobTest : RestaurantTestBase() {
    /**
     * Reads the label as shown, for example "Total Item: 1", so tests compare whole strings.
     */
    private fun totalItems(detail: RestaurantDetailActivityK) = detail.findViewById<TextView>(R.id.txt_total_items).text.toString()
    private fun cartBarShown(detail: RestaurantDetailActivityK) = detail.findViewById<View>(R.id.cart_container).visibility == View.VISIBLE

    /** Adds [name] through its basket dialog and waits for the cart bar. */
    private fun addAndSeeTheCartBar(detail: RestaurantDetailActivityK, name: String) {
        addToBasket(detail, name)
        // settle's result goes to assertTrue, so the test fails if the cart bar never appears in
        // time.
        assertTrue(settle { cartBarShown(detail) })
    }

    /** The user's basket of [vendorId] on the server: product id to quantity. */
    private fun serverCart(vendorId: Int) = server.data.getAsJsonArray("carts")?.map { it.asJsonObject }
        ?.firstOrNull { it.get("vendorId").asInt == vendorId }?.getAsJsonArray("items")
        ?.associate { it.asJsonObject.get("productId").asInt to it.asJsonObject.get("quantity").asInt }.orEmpty()

    @Test
    fun anItemAddedWithQuantityAndNoteShowsInTheCartBar() {
        signIn()
        val detail = openMenu("1")
        // extra = 1 comes on top of the first portion, which gives the quantity of 2 asserted
        // below.
        addToBasket(detail, "Chicken Momo", extra = 1, note = "extra chutney")
        // The label counts distinct rows, not portions, so it reads 1 while the quantity is 2.
        assertTrue(settle { cartBarShown(detail) && totalItems(detail) == "Total Item: 1" })
        assertEquals("Rs. 440.00/-", detail.findViewById<TextView>(R.id.txt_total_price).text.toString())
        // The server cart must hold the same quantity as the local row checked below.
        assertEquals(mapOf(1101 to 2), serverCart(1))
        val row = Food.getFoodById(1101)
        assertEquals(2f, row.quantity)
        assertEquals("extra chutney", row.comment)
    }

    @Test
    fun anItemInTheCartIsEditedThenRemoved() {
        signIn()
        val detail = openMenu("1")
        addAndSeeTheCartBar(detail, "Veg Momo")

        tapMenuItem(detail, "Veg Momo")
        // Tapping an item that is already in the basket opens the dialog tagged UPDATE_BASKET
        // instead of the add dialog. The !! makes the test fail if it is absent.
        var edit = detail.supportFragmentManager.findFragmentByTag("UPDATE_BASKET")!!.requireView()
        assertEquals("1", edit.findViewById<TextView>(R.id.tv_quantity).text.toString())
        // Two taps on plus take the quantity from 1 to 3, and the update then sends it.
        edit.findViewById<View>(R.id.img_plus).performClick()
        edit.findViewById<View>(R.id.img_plus).performClick()
        edit.findViewById<View>(R.id.btn_update_cart).performClick()
        // Both the server cart and the local Food row must reach 3 before the test goes on.
        assertTrue(settle { serverCart(1) == mapOf(1102 to 3) && Food.getFoodById(1102)?.quantity == 3f })

        tapMenuItem(detail, "Veg Momo")
        edit = detail.supportFragmentManager.findFragmentByTag("UPDATE_BASKET")!!.requireView()
        // Deleting the only item empties the vendor's server cart, hides the bar and removes the
        // local row.
        edit.findViewById<View>(R.id.img_delete).performClick()
        assertTrue(settle { serverCart(1).isEmpty() && !cartBarShown(detail) })
        assertNull(Food.getFoodById(1102))
    }

    /** The app keeps one basket per vendor: an item of a second restaurant opens its own basket. */
    @Test
    fun aSecondRestaurantGetsItsOwnCartBesideTheFirst() {
        signIn()
        val first = openMenu("1")
        addAndSeeTheCartBar(first, "Masala Tea")
        val second = openMenu("2")
        // The condition never holds, so this waits out the whole timeout and lets the second menu
        // finish loading.
        settle(3_000) { false }
        // A new vendor starts with no cart bar, even though the first vendor's basket is not
        // empty.
        assertTrue(!cartBarShown(second))
        addAndSeeTheCartBar(second, second.allFoodMenus.first().food.name)
        // Two ShoppingCart rows: one per vendor, each with one item.
        assertEquals(2, ShoppingCart.getAll().size)
        // The first vendor's server cart is left as it was: only product 1201 at quantity 1.
        assertEquals(mapOf(1201 to 1), serverCart(1))
    }

    /** A cart opened with items the vendor no longer serves lists them in a dialog over the basket. */
    @Test
    fun theCartListsTheItemsNoLongerServed() {
        signIn()
        val detail = openMenu("1")
        addAndSeeTheCartBar(detail, "Chicken Momo")
        // The extras name the restaurant and the items to report as unavailable, so the cart opens
        // straight into that case.
        val cart = Robolectric.buildActivity(CartActivity::class.java, Intent(detail, CartActivity::class.java)
            .putExtra("isCartActionbar", true).putExtra("cartRestaurantId", "1")
            .putStringArrayListExtra("unavailableItems", arrayListOf("Jhol Momo"))).setup().get()
        var dialog: DialogFragment? = null
        // The lambda keeps the fragment it finds, and waits until its view also shows the item's
        // name.
        assertTrue(settle {
            dialog = cart.supportFragmentManager.findFragmentByTag("UnavailableItemsDialogFragment") as DialogFragment?
            dialog?.view?.let { viewWithText(it, "Jhol Momo") } != null
        })
        // The message names the vendor of restaurant id "1".
        assertEquals("These items are no longer available and were removed from your cart at Himalayan Momo House",
            dialog!!.requireView().findViewById<TextView>(R.id.tvConfirmCartMessage).text.toString())
        dialog!!.requireView().findViewById<View>(R.id.btnClose).performClick()
        // Close must remove the fragment, not just hide it.
        assertTrue(settle { cart.supportFragmentManager.findFragmentByTag("UnavailableItemsDialogFragment") == null })
    }

    @Test
    fun aGuestAddingAnItemIsSentToLogin() {
        signInAsGuest()
        val detail = openMenu("1")
        addToBasket(detail, "Chicken Momo")
        // A guest's add starts LoginActivity instead of sending the item.
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // Nothing reaches the server for a guest.
        assertTrue(serverCart(1).isEmpty())
    }
}
