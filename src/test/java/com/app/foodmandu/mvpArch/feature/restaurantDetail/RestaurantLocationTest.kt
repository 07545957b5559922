/*
 * Opens a restaurant's map screen from its detail screen with the maps shadow and checks that the
 * map shows the restaurant's name and centres its camera on the restaurant's coordinates.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.restaurantDetail.map.RestaurantLocationActivity
import com.app.foodmandu.mvpArch.feature.restaurantDetail.map.RestaurantLocationFragment
import com.app.foodmandu.testing.MapsHost
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The restaurant's place on a map, opened from its detail screen. */
@Config(shadows = [MapsHost::class])
class RestaurantLocationTest : RestaurantTestBase() {
    @Test
    fun theMapCentresOnTheRestaurantAndMarksIt() {
        signInAsGuest()
        val detail = openVendor("1")
        detail.findViewById<View>(R.id.img_location).performClick()
        // The map screen is built from the intent the detail recorded when the location icon was
        // clicked.
        val screen = Robolectric.buildActivity(RestaurantLocationActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertTrue(settle { viewWithText(screen.window.decorView, "Himalayan Momo House") != null })
        // single fails unless the screen holds exactly one RestaurantLocationFragment, and the map
        // it holds must already be set.
        val map = screen.supportFragmentManager.fragments.filterIsInstance<RestaurantLocationFragment>().single().googleMap!!
        // The camera target must equal the latitude and longitude the detail loaded for the
        // restaurant.
        assertEquals(LatLng(detail.restaurant!!.latitude, detail.restaurant!!.longitude), map.cameraPosition.target)
    }
}
