/*
 * Checks the local cart tables against a database that ActiveAndroid sets up before each test and
 * disposes of after it, so every test starts with empty tables. The test saves one vendor's cart,
 * its item and two vendors' foods. It looks them up by vendor and by product, then removes them
 * per vendor while the other vendor's food stays.
 */
package com.app.foodmandu.model

import com.activeandroid.ActiveAndroid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalCartTablesTest {

    @Before
    fun open() = ActiveAndroid.initialize(RuntimeEnvironment.getApplication())

    @After
    fun close() = ActiveAndroid.dispose()

    @Test
    fun cartRowsAreFoundAndClearedPerVendor() {
        ShoppingCart("12").apply { shoppingCartId = 5 }.save()
        CartItem().apply { shoppingCartId = 5; productId = 7 }.save()
        Food("", 7, "Momo", 150.0, null, false, 0.0, 0, true, true).apply { restaurantId = "12" }.save()
        Food("", 8, "Pizza", 600.0, null, false, 0.0, 0, true, true).apply { restaurantId = "13" }.save()

        assertEquals(5, ShoppingCart.findByRestaurantId("12").shoppingCartId)
        assertEquals(1, ShoppingCart.getTotalCarts())
        assertEquals(5, CartItem.getCartByProductId(7).shoppingCartId)

        // The vendor id is stored as text but deleted by its number.
        Food.deletAll(12)
        // Of the foods saved for vendors 12 and 13, only the one for 13 is left.
        assertEquals(listOf(8), Food.getAll().map { it.foodId })

        CartItem.deleteByShoppingCart(5)
        ShoppingCart.deleteByRestaurantId("12")
        assertNull(CartItem.getCartByProductId(7))
        assertNull(ShoppingCart.findByRestaurantId("12"))
        // Clearing cart 5 and vendor 12 leaves vendor 13's food in place.
        assertNotNull(Food.getFoodById(8))
    }
}
