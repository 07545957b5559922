package com.app.foodmandu.mvpArch.feature.cart

import org.junit.Assert.assertTrue
import org.junit.Test

/** One vendor's basket opened from its menu or a store: the server's totals with the delivery charge. */
class VendorCartTest : CartTestBase() {
    @Test
    fun totalsShowSubTotalDeliveryChargeAndTotal() {
        signIn()
        addToCart(1, 1101, 2)
        val root = openCart("1").get().window.decorView
        assertTrue(runUntil { shownTexts(root).containsAll(listOf("Himalayan Momo House", "SUB TOTAL", "Rs.440.00",
            "DELIVERY CHARGE", "Rs.50.00", "TOTAL", "Rs.490.00")) })
    }

    @Test
    fun aStoresBasketHasItsTotalsToo() {
        signIn()
        addToCart(9, 9201, 2)
        val root = openCart("9").get().window.decorView
        assertTrue(runUntil { shownTexts(root).containsAll(listOf("Daily Mart", "Rs.220.00", "DELIVERY CHARGE", "Rs.50.00", "Rs.270.00")) })
    }
}
