package com.app.foodmandu.mvpArch.feature.restaurantDetail

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A restaurant opened as the home feed and the search results open it shows its detail and menu. */
class RestaurantDetailJobTest : RestaurantTestBase() {
    @Test
    fun aRestaurantOpensWithItsMenu() {
        signInAsGuest()
        val detail = openVendor("1")
        awaitMenu(detail)
        assertEquals("Himalayan Momo House", detail.restaurant!!.name)
        assertEquals(listOf("Chicken Momo", "Veg Momo", "Jhol Momo", "Masala Tea"), detail.allFoodMenus.map { it.food.name })
        assertTrue(settle { viewWithText(detail.window.decorView, "Chicken Momo") != null })
    }
}
