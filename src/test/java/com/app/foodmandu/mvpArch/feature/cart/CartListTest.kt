/*
 * Opens the cart screen for a signed-in user and checks the baskets loaded from the stub server:
 * one row per vendor with its total and item count, or the empty text.
 */
package com.app.foodmandu.mvpArch.feature.cart

import com.app.foodmandu.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The cart screen opened from the action bar: every vendor's basket, or the empty state. */
class CartListTest : CartTestBase() {
    @Test
    fun eachVendorsBasketShowsWithItsTotal() {
        signIn()
        addToCart(1, 1101, 2)
        addToCart(2, 2101, 1)
        val root = openCart().get().window.decorView
        assertTrue(runUntil { shownTexts(root).containsAll(listOf("Himalayan Momo House", "Total: 440.00 (1 item)",
            "Pizza Corner", "Total: 650.00 (1 item)")) })
        // Once the rows show, no loading dialog is left open.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun anEmptyCartShowsTheEmptyText() {
        signIn()
        val root = openCart().get().window.decorView
        assertTrue(runUntil { root.findViewById<android.view.View>(R.id.empty_text).isShown })
    }
}
