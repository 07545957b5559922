package com.app.foodmandu.mvpArch.feature.universalSearch

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantTestBase
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import com.app.foodmandu.util.LocationPreference
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** A keyword typed on the search screen finds the restaurants that match, as the app shows them. */
class UniversalSearchJobTest : RestaurantTestBase() {
    /** The screens a test opened. */
    private val screens = ArrayList<ActivityController<*>>()

    /**
     * Each test leaves its screens at its end, as the user does. The search screen looks up the typed
     * text 600 ms after the last key, on a timer; on a screen left open, that lookup and its token
     * request would run in the next test.
     */
    @After
    fun leaveScreens() = screens.asReversed().forEach { it.pause().stop().destroy() }

    /** The search screen as the home feed opens it. */
    private fun openSearch() = Robolectric.buildActivity(HostActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), HostActivity::class.java)).also { screens.add(it) }.setup().get()

    /** Types [keyword] on the search screen the home feed opens, and opens the results it starts. */
    private fun search(keyword: String): UniversalSearchActivity {
        val host = openSearch()
        val field = host.binding!!.toolbar.searchField
        field.setText(keyword)
        // The keyboard's action key sends the field's action.
        field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(UniversalSearchActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(UniversalSearchActivity::class.java, next).also { screens.add(it) }.setup().get()
    }

    private fun names(search: UniversalSearchActivity) = search.vendorResults.mapNotNull { it?.name }

    @Test
    fun theSearchOpensOnTheTrendingSearchesOfTheServer() {
        signInAsGuest()
        val host = openSearch()
        assertTrue(settle { viewWithText(host.window.decorView, "Trending searches") != null })
        assertTrue(viewWithText(host.window.decorView, "Momo") != null)
        // Once they are in, no "Loading…" stays over the screen.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun typingShowsTheServersSuggestionsAndAPickedOneIsSearched() {
        signInAsGuest()
        val host = openSearch()
        host.binding!!.toolbar.searchField.setText("magic")
        var row: View? = null
        assertTrue(settle { row = viewWithText(host.window.decorView, "Momo Magic"); row != null })
        tap(row!!)
        val next = shadowOf(host).nextStartedActivity
        assertEquals("Momo Magic", next.getStringExtra("intent_suggestion_value"))
        assertEquals("Suggestion", next.getStringExtra("intent_interaction_mode"))
    }

    @Test
    fun aKeywordFindsTheRestaurantsThatMatch() {
        signInAsGuest()
        LocationPreference.setAddress(UserAddress().apply { address1 = "Thamel Marg 12" })
        val search = search("momo")
        assertTrue(runUntil { search.vendorResults.size > 0 })
        assertEquals(listOf("Himalayan Momo House", "Momo Magic", "Newari Kitchen"), names(search))
        // The sort panel's location row offers to change the delivery address it names.
        assertEquals("Change", search.findViewById<TextView>(R.id.tv_sort_title).text.toString())
        assertEquals("Thamel Marg 12", search.findViewById<TextView>(R.id.tv_sort_subtitle).text.toString())
    }

    @Test
    fun aKeywordFindsFoodsAndAFoodOpensItsRestaurant() {
        signInAsGuest()
        val search = search("momo")
        search.findViewById<View>(R.id.itemLayout).performClick()
        var food: View? = null
        assertTrue(settle { food = viewWithText(search.window.decorView, "Jhol Momo"); food != null })
        // A restaurant's row bound again keeps the one divider between its foods.
        search.parentAdapter!!.notifyItemChanged(0, "rebind")
        settle(1_000) { false }
        assertEquals(1, search.findViewById<RecyclerView>(R.id.rv_child).itemDecorationCount)
        assertTrue(settle { food = viewWithText(search.window.decorView, "Jhol Momo"); food?.isAttachedToWindow == true })
        tap(food!!)
        val next = shadowOf(search).nextStartedActivity
        assertEquals(1103L, next.getLongExtra("foodId", 0))
        val detail = openVendor(next)
        awaitMenu(detail)
        assertEquals("Himalayan Momo House", detail.restaurant!!.name)
    }

    @Test
    fun aKeywordWithNoMatchShowsTheEmptyMessage() {
        signInAsGuest()
        val search = search("zzz")
        val empty = search.findViewById<TextView>(R.id.empty_message)
        assertTrue(runUntil { empty.visibility == View.VISIBLE })
        assertEquals(search.getString(R.string.us_no_restaurant_found), empty.text.toString())
    }

    @Test
    fun sortingByFavouritesPutsTheUsersFavouriteFirst() {
        signIn()
        server.data.getAsJsonArray("users")[0].asJsonObject.add("favouriteVendorIds", JsonArray().apply { add(3) })
        val search = search("momo")
        assertTrue(runUntil { search.vendorResults.size == 3 })
        search.findViewById<View>(R.id.option_favourites).performClick()
        assertTrue(runUntil { names(search).first() == "Newari Kitchen" })
        // The chosen sort is marked.
        assertEquals(search.getColor(R.color.colorPrimary), search.findViewById<TextView>(R.id.tv_favourites).currentTextColor)
    }
}
