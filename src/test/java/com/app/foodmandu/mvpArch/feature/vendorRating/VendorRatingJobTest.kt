/*
 * Signs a user in, opens the rating activity for vendor "1" and checks that its list and summary
 * show that vendor's two reviews, averaging 4.0.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The rating screen, opened with the vendor id the restaurant's rating bar hands it, lists the reviews. */
class VendorRatingJobTest : RestaurantTestBase() {
    @Test
    fun theRatingScreenListsTheVendorsReviews() {
        // The reviews are fetched with the stored session, so the sign-in has to come before the
        // activity starts.
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), VendorRatingActivity::class.java)
            .putExtra("selected_restaurant_id", "1")
        val rating = Robolectric.buildActivity(VendorRatingActivity::class.java, intent).setup().get()
        val list = rating.findViewById<RecyclerView>(R.id.rv_rating)
        // The reviews arrive from the network after setup, so the main looper is polled until both
        // rows are bound.
        assertTrue(runUntil { list.adapter!!.itemCount == 2 })
        assertEquals("Based on 2 ratings", rating.findViewById<TextView>(R.id.tv_message1).text.toString())
        assertEquals("4.0", rating.findViewById<TextView>(R.id.tv_vendor_rating).text.toString())
    }
}
