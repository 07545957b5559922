package com.app.foodmandu.mvpArch.feature.storeDetail

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantTestBase
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreFilterBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.CartStore

/** The store (mart) screen's jobs, from the intent the vendor type check builds for a store. */
class StoreJobsTest : RestaurantTestBase() {

    @Before
    fun guestToken() {
        // No location permission: the store loads for 0.0, 0.0 without waiting on a location fix.
        shadowOf(RuntimeEnvironment.getApplication())
            .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signInAsGuest()
    }

    private fun openStore(): StoreDetailRevampActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreDetailRevampActivity::class.java)
            .putExtra("vendorId", "9").putExtra("foodId", 0L).putExtra("menuCategoryId", 0L)
            .putExtra("isFromSearch", true)
        val activity = Robolectric.buildActivity(StoreDetailRevampActivity::class.java, intent).setup().get()
        assertTrue(runUntil { activity.categoryList.isNotEmpty() && products(activity) > 0 })
        return activity
    }

    /** Rows of the product grid: section headers, banners and products. */
    private fun products(store: StoreDetailRevampActivity) = store.binding!!.rvProducts.adapter?.itemCount ?: 0

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(root: View) = texts(root).filter { it.isShown }.map { it.text.toString() }

    private fun tap(root: View, text: String) {
        var view: View? = texts(root).first { it.text.toString() == text && it.isShown }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    @Test
    fun storeOpensWithItsDetailCategoriesAndProducts() {
        val store = openStore()
        val binding = store.binding!!
        assertEquals("Delivery in 30 min", binding.tvDeliveryLabel1.text.toString())
        assertEquals(listOf("Fruits", "Dairy", "Bakery"), store.categoryList.map { it?.category })
        // Fruits, the first category: its banner, then each sub-category's header and products.
        assertTrue(shown(binding.rvProducts).containsAll(listOf("Fresh fruits", "Picked this week")))
        assertEquals(7, products(store))
    }

    @Test
    fun pickingACategoryShowsItsSubCategoriesAndProducts() {
        val store = openStore()
        store.binding!!.tabCategory.getTabAt(store.categoryList.indexOfFirst { it?.category == "Dairy" })!!.select()
        assertTrue(runUntil { shown(store.binding!!.rvProducts).contains("Milk and yogurt") })
        assertEquals(5, products(store))
    }

    @Test
    fun aBrandFilterLeavesOnlyThatBrandsProducts() {
        val store = openStore()
        val binding = store.binding!!
        binding.ivFilter.performClick()
        var sheet: StoreFilterBottomSheet? = null
        assertTrue(runUntil {
            sheet = store.supportFragmentManager.findFragmentByTag("storeFilterBottomSheet") as StoreFilterBottomSheet?
            sheet?.view != null
        })
        tap(sheet!!.binding!!.brandChipGroup, "City Bakery")
        sheet!!.binding!!.applyButton.performClick()
        // Fruits keeps its banner and only the dry fruits by City Bakery.
        assertTrue(runUntil { shown(binding.rvProducts).contains("Dry fruits") && products(store) == 3 })
    }

    @Test
    fun aProductOfAPickedCategoryGoesToTheCart() {
        signIn()
        val store = openStore()
        store.binding!!.tabCategory.getTabAt(store.categoryList.indexOfFirst { it?.category == "Dairy" })!!.select()
        val rows = store.binding!!.rvProducts
        assertTrue(runUntil { products(store) == 5 })
        // Milk 1l, under its sub-category's header.
        rows.scrollToPosition(1)
        assertTrue(runUntil { shown(rows).contains("Milk 1l") })
        tap(rows, "Milk 1l")
        var sheet: View? = null
        assertTrue(runUntil { sheet = store.supportFragmentManager.findFragmentByTag("storeAddToCartBottomSheet")?.view; sheet != null })
        sheet!!.findViewById<View>(R.id.iv_increase).performClick()
        sheet!!.findViewById<View>(R.id.btn_add_to_cart).performClick()
        val items = { CartStore(server).cartOf(101, 9)?.getAsJsonArray("items")?.map { it.asJsonObject } }
        assertTrue(runUntil { items()?.size == 1 })
        assertEquals(9201 to 2, items()!![0].let { it.get("productId").asInt to it.get("quantity").asInt })
    }
}
