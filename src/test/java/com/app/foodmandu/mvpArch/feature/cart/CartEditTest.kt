/*
 * Edits a vendor's basket on the cart screen and checks both the total shown and user 101's cart
 * kept in the stub server's data. Each test signs in, adds products over the cart call and opens
 * vendor 1's basket. It then acts and polls until the screen or the server data changes; confirm
 * answers the yes/no dialog that each deletion asks.
 */
package com.app.foodmandu.mvpArch.feature.cart

import android.app.AlertDialog
import android.app.ProgressDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Changing a vendor's basket from the cart screen: a quantity, a line, the whole basket. */
class CartEditTest : CartTestBase() {
    @Test
    fun aNewQuantityChangesTheTotal() {
        signIn()
        addToCart(1, 1101, 2)
        val activity = openVendorCart()
        // Tapping the first line opens its quantity editor; plus is pressed only once the editor
        // shows.
        activity.findViewById<RecyclerView>(R.id.rv_cart_items).getChildAt(0).performClick()
        check(runUntil { activity.findViewById<View>(R.id.img_plus)?.isShown == true })
        activity.findViewById<View>(R.id.img_plus).performClick()
        activity.findViewById<View>(R.id.btn_update_cart).performClick()
        assertTrue(runUntil { "Rs.710.00" in shownTexts(activity.window.decorView) })
        // The quantity saved on the server goes from the 2 that was added to 3.
        assertTrue(cartItems().single().get("quantity").asInt == 3)
    }

    @Test
    fun aDeletedLineLeavesTheBasketAndTheTotal() {
        signIn()
        addToCart(1, 1101, 2)
        addToCart(1, 1102, 1)
        val activity = openVendorCart()
        val lines = activity.findViewById<RecyclerView>(R.id.rv_cart_items)
        check(runUntil { lines.childCount == 2 })
        (0 until lines.childCount).map { lines.getChildAt(it) }.first { "Veg Momo" in shownTexts(it) }
            .findViewById<View>(R.id.cart_item_delete_iv).performClick()
        confirm()
        assertTrue(runUntil { "Rs.490.00" in shownTexts(activity.window.decorView) })
        assertTrue(cartItems().map { it.get("productId").asInt } == listOf(1101))
    }

    @Test
    fun aDeletedBasketLeavesTheCart() {
        signIn()
        addToCart(1, 1101, 2)
        val activity = openVendorCart()
        activity.findViewById<View>(R.id.btn_delete_cart).performClick()
        confirm()
        // Deleting the basket removes every cart of user 101 from the server, since vendor 1's
        // basket was the only one.
        assertTrue(runUntil { server.data.getAsJsonArray("carts").none { it.asJsonObject.get("userId").asInt == 101 } })
    }

    @Test
    fun aBasketThatCannotBeDeletedStaysWithTheFailureShown() {
        signIn()
        addToCart(1, 1101, 2)
        val activity = openVendorCart()
        // the server can no longer be reached
        server.stop()
        activity.findViewById<View>(R.id.btn_delete_cart).performClick()
        confirm()
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again later" })
        // After the failed call the failure toast shows, no progress dialog is left open and the
        // screen stays.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is ProgressDialog })
        assertFalse(activity.isFinishing)
    }

    /** Answers yes to the question shown. */
    private fun confirm() {
        check(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * single throws unless exactly one cart of user 101 for vendor 1 exists, so these checks also
     * fail on duplicates.
     */
    private fun cartItems() = server.data.getAsJsonArray("carts").map { it.asJsonObject }
        .single { it.get("userId").asInt == 101 && it.get("vendorId").asInt == 1 }.getAsJsonArray("items").map { it.asJsonObject }
}
