package com.app.foodmandu.mvpArch.feature.storeSearch

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantTestBase
import com.app.foodmandu.util.routes.Routes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.CartStore
import java.time.Duration

/** Store search, opened the way the store screen opens it. */
class StoreSearchJobsTest : RestaurantTestBase() {

    @Before
    fun guestToken() {
        denyLocation()
        signInAsGuest()
    }

    private fun openSearch(): StoreSearchActivity {
        val app = RuntimeEnvironment.getApplication()
        Routes.openStoreSearch(app, "9", null)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(StoreSearchActivity::class.java, intent).setup().get()
    }

    private fun search(activity: StoreSearchActivity, text: String) {
        val field = activity.binding!!.etSearch
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun aSearchShowsTheMatchingProducts() {
        val activity = openSearch()
        val binding = activity.binding!!
        search(activity, "bread")
        assertTrue(runUntil { binding.llSearchResult.isShown })
        assertEquals("2 Results Found for ", binding.tvSearchResultCount.text.toString())
        assertEquals("\u201Cbread\u201D", binding.tvSearchQuery.text.toString())
    }

    @Test
    fun aSearchWithNoMatchShowsTheNoResultState() {
        val activity = openSearch()
        val binding = activity.binding!!
        search(activity, "pizza")
        assertTrue(runUntil { binding.llNoResult.isShown })
        assertEquals("No results found for : \u201Cpizza\u201D", binding.tvNoResult.text.toString())
    }

    @Test
    fun aSuggestedProductIsAddedFromTheResults() {
        signIn()
        val activity = openSearch()
        val binding = activity.binding!!
        binding.etSearch.setText("bre")
        // The field waits 500 ms after the last keystroke before asking for suggestions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(runUntil { binding.llAutoSuggest.isShown && shownTexts(binding.rvAutoSuggest).contains("Brown bread") })
        tap(binding.rvAutoSuggest, "Brown bread")
        assertTrue(runUntil { binding.llSearchResult.isShown && shownTexts(binding.rvProducts).contains("Brown bread") })
        tap(binding.rvProducts, "Brown bread")
        var sheet: View? = null
        assertTrue(runUntil { sheet = activity.supportFragmentManager.findFragmentByTag("storeAddToCArtBottomSheet")?.view; sheet != null })
        sheet!!.findViewById<View>(R.id.btn_add_to_cart).performClick()
        val items = { CartStore(server).cartOf(101, 9)?.getAsJsonArray("items")?.map { it.asJsonObject } }
        assertTrue(runUntil { items()?.size == 1 })
        assertEquals(9301 to 1, items()!![0].let { it.get("productId").asInt to it.get("quantity").asInt })
    }

    @Test
    fun clearingTheFieldEmptiesTheScreen() {
        val activity = openSearch()
        val binding = activity.binding!!
        search(activity, "bread")
        assertTrue(runUntil { binding.llSearchResult.isShown })
        // The clear button takes one tap a second (its clock starts at boot); the field then waits 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.ivClear.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(runUntil { !binding.llSearchResult.isShown && activity.products.isEmpty() })
        assertEquals(0, binding.rvProducts.adapter!!.itemCount)
    }
}
