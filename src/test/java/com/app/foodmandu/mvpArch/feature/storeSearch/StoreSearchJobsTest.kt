/*
 * Reaches store search as a user would: choose an address, start the app up to the home screen,
 * deny location, open the Store tab, tap the store's search icon, and follow into
 * StoreSearchActivity. A search is submitted by setting the field's text and sending
 * IME_ACTION_SEARCH. Suggestions and the clear button run on main-looper delays, so tests move
 * that clock forward with idleFor before they wait on the views.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainAreaTestBase
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.CartStore
import java.time.Duration

/** Store search, opened from the store tab's search icon. */
class StoreSearchJobsTest : MainAreaTestBase() {
    /**
     * The fragment in the main shell's container, or null while none is attached.
     */
    private fun screen() = (current as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun openSearch(): StoreSearchActivity {
        chooseAddress()
        // Starting at the home screen keeps the Store tab tap below on a shell that has finished
        // loading.
        startApp { current is MainActivity && screen() is HomeFragment }
        // The host gives no location fix: the store loads for 0.0, 0.0 as it does without permission.
        shadowOf(RuntimeEnvironment.getApplication())
            .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        tap("Store")
        val store = { screen() as? StoreDetailRevampFragment }
        // The search icon is only tapped once the store has loaded its id.
        assertTrue(runUntil { store()?.storeId != null })
        store()!!.binding!!.ivSearch.performClick()
        // follow comes from the base class and tracks the activity the click starts.
        assertTrue(follow { current is StoreSearchActivity })
        return current as StoreSearchActivity
    }

    /** Taps [text] under [root] where a finger lands: on its nearest clickable view up the tree. */
    private fun tap(root: View, text: String) {
        // Starts at the view showing the text and climbs parents until it finds a clickable one.
        // If none is found, the !! fails the test.
        var view = viewWithText(root, text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun search(activity: StoreSearchActivity, text: String) {
        val field = activity.binding!!.etSearch
        field.setText(text)
        // Sending the search action is what pressing the keyboard's search key would do.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun aSearchShowsTheMatchingProducts() {
        val activity = openSearch()
        val binding = activity.binding!!
        search(activity, "bread")
        assertTrue(runUntil { binding.llSearchResult.isShown })
        // The count and the query are separate views: "2" comes from the two bread products, and
        // the query is shown in curly quotes.
        assertEquals("2 Results Found for ", binding.tvSearchResultCount.text.toString())
        assertEquals("\u201Cbread\u201D", binding.tvSearchQuery.text.toString())
    }

    @Test
    fun aSearchWithNoMatchShowsTheNoResultState() {
        val activity = openSearch()
        val binding = activity.binding!!
        search(activity, "pizza")
        assertTrue(runUntil { binding.llNoResult.isShown })
        // With no match, the query appears inside the message itself.
        assertEquals("No results found for : \u201Cpizza\u201D", binding.tvNoResult.text.toString())
    }

    @Test
    fun aSuggestedProductIsAddedFromTheResults() {
        // Signed in, so the product lands in user 101's cart for vendor 9.
        signIn()
        val activity = openSearch()
        val binding = activity.binding!!
        binding.etSearch.setText("bre")
        // The field waits 500 ms after the last keystroke before asking for suggestions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A suggestion is picked by its row text, and the results list must then show the same
        // product.
        assertTrue(runUntil { binding.llAutoSuggest.isShown && shownTexts(binding.rvAutoSuggest).contains("Brown bread") })
        tap(binding.rvAutoSuggest, "Brown bread")
        assertTrue(runUntil { binding.llSearchResult.isShown && shownTexts(binding.rvProducts).contains("Brown bread") })
        tap(binding.rvProducts, "Brown bread")
        var sheet: View? = null
        assertTrue(runUntil { sheet = activity.supportFragmentManager.findFragmentByTag("storeAddToCArtBottomSheet")?.view; sheet != null })
        // Adding without an increase sends quantity 1.
        sheet!!.findViewById<View>(R.id.btn_add_to_cart).performClick()
        val items = { CartStore(server).cartOf(101, 9)?.getAsJsonArray("items")?.map { it.asJsonObject } }
        assertTrue(runUntil { items()?.size == 1 })
        // Product 9301 is the result row the test tapped.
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
        // Clearing must hide the results and empty the list the activity holds.
        assertTrue(runUntil { !binding.llSearchResult.isShown && activity.products.isEmpty() })
        // The adapter must be emptied too, not just hidden.
        assertEquals(0, binding.rvProducts.adapter!!.itemCount)
    }
}
