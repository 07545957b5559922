/*
 * Opens the vendor "9" store through VendorTypeCheckerActivity, as a link does, then exercises the
 * category tabs, the brand filter, the add-to-cart sheet, the search icons and the sub-category
 * sheet. Before each test, location is denied and a guest signs in. A test that writes to a cart
 * signs in again, so the cart belongs to user 101. products counts every adapter row, headers and
 * banners included, so the counts 7, 5 and 3 are rows, not products.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Intent
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantTestBase
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreFilterBottomSheet
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.CartStore

/** The store (mart) screen's jobs, opened through the vendor type check as the app opens a store. */
class StoreJobsTest : RestaurantTestBase() {

    /**
     * Runs before each test, ahead of any signIn a test adds.
     */
    @Before
    fun guestToken() {
        denyLocation()
        signInAsGuest()
    }

    /** Opens the store as a link does: the vendor type check looks it up and starts the store screen. */
    private fun openStore(): StoreDetailRevampActivity {
        // The vendor id goes in as the string "9".
        val checker = Robolectric.buildActivity(VendorTypeCheckerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VendorTypeCheckerActivity::class.java).putExtra("vendorId", "9")).setup().get()
        var intent: Intent? = null
        // The lambda keeps the started intent. runUntil's result tells whether one came at all.
        assertTrue(runUntil { intent = shadowOf(checker).nextStartedActivity; intent != null })
        // The type check must route vendor 9 to the store screen and not to a restaurant.
        assertEquals(StoreDetailRevampActivity::class.java.name, intent!!.component!!.className)
        val activity = Robolectric.buildActivity(StoreDetailRevampActivity::class.java, intent).setup().get()
        // Both the categories and the product grid load after setup, so the helper waits for both.
        assertTrue(runUntil { activity.categoryList.isNotEmpty() && products(activity) > 0 })
        return activity
    }

    /** Rows of the product grid: section headers, banners and products. */
    private fun products(store: StoreDetailRevampActivity) = store.binding!!.rvProducts.adapter?.itemCount ?: 0

    @Test
    fun storeOpensWithItsDetailCategoriesAndProducts() {
        val store = openStore()
        val binding = store.binding!!
        assertEquals("Delivery in 30 min", binding.tvDeliveryLabel1.text.toString())
        // The tabs follow the server's category order. The elements are nullable, hence it?.
        assertEquals(listOf("Fruits", "Dairy", "Bakery"), store.categoryList.map { it?.category })
        // Fruits, the first category: its banner, then each sub-category's header and products.
        assertTrue(shownTexts(binding.rvProducts).containsAll(listOf("Fresh fruits", "Picked this week")))
        // The 7 rows count the banner and the headers along with the products.
        assertEquals(7, products(store))
    }

    @Test
    fun pickingACategoryShowsItsSubCategoriesAndProducts() {
        val store = openStore()
        // Tab positions match categoryList indexes, so the index of "Dairy" picks its tab.
        store.binding!!.tabCategory.getTabAt(store.categoryList.indexOfFirst { it?.category == "Dairy" })!!.select()
        assertTrue(runUntil { shownTexts(store.binding!!.rvProducts).contains("Milk and yogurt") })
        // Dairy gives 5 rows.
        assertEquals(5, products(store))
    }

    @Test
    fun aBrandFilterLeavesOnlyThatBrandsProducts() {
        val store = openStore()
        val binding = store.binding!!
        // The filter sheet is a fragment and appears asynchronously, hence the wait for its view.
        binding.ivFilter.performClick()
        var sheet: StoreFilterBottomSheet? = null
        assertTrue(runUntil {
            sheet = store.supportFragmentManager.findFragmentByTag("storeFilterBottomSheet") as StoreFilterBottomSheet?
            sheet?.view != null
        })
        tap(sheet!!.binding!!.brandChipGroup, "City Bakery")
        // The grid refreshes after apply, so the check below waits.
        sheet!!.binding!!.applyButton.performClick()
        // Fruits keeps its banner and only the dry fruits by City Bakery.
        assertTrue(runUntil { shownTexts(binding.rvProducts).contains("Dry fruits") && products(store) == 3 })
    }

    @Test
    fun aProductOfAPickedCategoryGoesToTheCart() {
        // The cart looked up below belongs to user 101, so a guest's cart would not be found.
        signIn()
        val store = openStore()
        store.binding!!.tabCategory.getTabAt(store.categoryList.indexOfFirst { it?.category == "Dairy" })!!.select()
        val rows = store.binding!!.rvProducts
        assertTrue(runUntil { products(store) == 5 })
        // Milk 1l, under its sub-category's header.
        rows.scrollToPosition(1)
        assertTrue(runUntil { shownTexts(rows).contains("Milk 1l") })
        tap(rows, "Milk 1l")
        var sheet: View? = null
        assertTrue(runUntil { sheet = store.supportFragmentManager.findFragmentByTag("storeAddToCartBottomSheet")?.view; sheet != null })
        // One increase takes the quantity from 1 to 2, the value asserted below.
        sheet!!.findViewById<View>(R.id.iv_increase).performClick()
        sheet!!.findViewById<View>(R.id.btn_add_to_cart).performClick()
        // A lambda, so each call reads the server's cart afresh.
        val items = { CartStore(server).cartOf(101, 9)?.getAsJsonArray("items")?.map { it.asJsonObject } }
        assertTrue(runUntil { items()?.size == 1 })
        assertEquals(9201 to 2, items()!![0].let { it.get("productId").asInt to it.get("quantity").asInt })
    }

    /** The expanded and the collapsed header's search icons each open the store's search. */
    @Test
    fun eachHeadersSearchIconOpensTheStoresSearch() {
        val store = openStore()
        // Both icons are tried in one test. Each start is taken off the queue by
        // nextStartedActivity, so the second pass sees its own start.
        for (icon in listOf(store.binding!!.ivSearch, store.binding!!.ivSearchCollapsed)) {
            icon.performClick()
            val search = shadowOf(store).nextStartedActivity
            assertEquals(StoreSearchActivity::class.java.name, search?.component?.className)
            assertEquals("9", search.getStringExtra("vendorId"))
        }
    }

    /** Each header's sub-category icon opens the sheet of the categories' sub-categories; a pick in another category scrolls to it. */
    @Test
    fun aSubCategoryPickedFromEachHeadersSheetIsScrolledTo() {
        val store = openStore()
        val binding = store.binding!!
        // Each header gets its own pick, from a different category. Both must scroll the grid so
        // that the picked header is the first text shown.
        for ((icon, pick) in listOf(binding.ivSubCategory to "Cheese", binding.ivSubCategoryCollapsed to "Dry fruits")) {
            icon.performClick()
            var sheet: View? = null
            assertTrue(runUntil { sheet = store.subCategoryBottomSheet?.view; sheet?.let { viewWithText(it, pick) } != null })
            tap(sheet!!, pick)
            assertTrue(runUntil { shownTexts(binding.rvProducts).firstOrNull() == pick })
        }
    }

    @Test
    fun theSubCategorySheetClosesWhenTheStoreIsRecreatedUnderIt() {
        val store = openStore()
        store.binding!!.ivSubCategory.performClick()
        check(runUntil { store.subCategoryBottomSheet?.view != null })
        // recreate rebuilds the activity while the sheet is open.
        store.recreate()
        // Always waits the full time, so the rebuilt screen can settle before the dialog check.
        runUntil(2_000) { false }
        // No bottom sheet may still be showing once the store is rebuilt.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is BottomSheetDialog })
    }
}
