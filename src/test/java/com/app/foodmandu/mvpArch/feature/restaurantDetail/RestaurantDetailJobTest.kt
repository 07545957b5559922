package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.view.View
import android.widget.TextView
import com.app.foodmandu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A restaurant opened as the home feed and the search results open it shows its detail and menu. */
class RestaurantDetailJobTest : RestaurantTestBase() {
    @Test
    fun aRestaurantOpensWithItsHoursAndMenu() {
        signInAsGuest()
        val detail = openVendor("1")
        awaitMenu(detail)
        assertEquals("Himalayan Momo House", detail.restaurant!!.name)
        assertEquals(listOf("Chicken Momo", "Veg Momo", "Jhol Momo", "Masala Tea"), detail.allFoodMenus.map { it.food.name })
        assertTrue(settle { viewWithText(detail.window.decorView, "Chicken Momo") != null })
        val today = detail.findViewById<TextView>(R.id.txt_today_timing)
        assertTrue(settle { today.text.toString() == "10:00 AM - 9:00 PM" })
    }

    @Test
    fun aSignedInUserKeepsTheRestaurantAsAFavourite() {
        signIn()
        val detail = openVendor("1")
        detail.findViewById<View>(R.id.img_favourite).performClick()
        val user = server.data.getAsJsonArray("users")[0].asJsonObject
        assertTrue(settle { user.getAsJsonArray("favouriteVendorIds")?.map { it.asInt } == listOf(1) })
    }
}
