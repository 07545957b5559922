/*
 * Checks a restaurant's detail screen for a guest and for a signed-in user. Each test opens the
 * vendor through its type checker and drives the screen with settle, which moves the main looper's
 * clock on in 40 ms steps until a check holds. The tests check the menu and today's hours, the
 * menu search, the category sheet and its pages, also with a hidden category put first in the
 * served menu, and a favourite stored on the server.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch.RestaurantMenuSearchActivity
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A restaurant opened as the home feed and the search results open it shows its detail and menu. */
class RestaurantDetailJobTest : RestaurantTestBase() {
    @Test
    fun aRestaurantOpensWithItsHoursAndMenu() {
        signInAsGuest()
        // openMenu waits for allFoodMenus to fill, so the menu list below is complete.
        val detail = openMenu("1")
        assertEquals("Himalayan Momo House", detail.restaurant!!.name)
        // The menu keeps the served order of items, across categories.
        assertEquals(listOf("Chicken Momo", "Veg Momo", "Jhol Momo", "Masala Tea"), detail.allFoodMenus.map { it.food.name })
        assertTrue(settle { viewWithText(detail.window.decorView, "Chicken Momo") != null })
        val today = detail.findViewById<TextView>(R.id.txt_today_timing)
        // Today's hours show once the layout and delayed steps have run, hence the settle.
        assertTrue(settle { today.text.toString() == "10:00 AM - 9:00 PM" })
    }

    @Test
    fun theMenuSearchShowsTheItemsWhoseNameHoldsTheText() {
        signInAsGuest()
        val detail = openMenu("1")
        detail.findViewById<View>(R.id.layout_search).performClick()
        // The search screen is built from the intent the detail recorded, not launched by the
        // click.
        val next = shadowOf(detail).nextStartedActivity
        val search = Robolectric.buildActivity(RestaurantMenuSearchActivity::class.java, next).setup().get()
        assertTrue(settle { viewWithText(search.window.decorView, "Chicken Momo") != null })
        // The lower-case "jhol" must still match "Jhol Momo", so the search ignores case.
        search.findViewById<EditText>(R.id.search_field).setText("jhol")
        assertTrue(settle { viewWithText(search.window.decorView, "Chicken Momo") == null })
        // Read once settle has seen "Chicken Momo" gone, so it checks the same filtered list.
        assertTrue(viewWithText(search.window.decorView, "Jhol Momo") != null)
    }

    /** The menu button's category sheet: a category picked there brings its menu page up. */
    @Test
    fun aCategoryPickedInTheCategorySheetOpensItsPage() {
        signInAsGuest()
        val detail = openMenu("1")
        val binding = detail.binding!!
        binding.fabMenu.performClick()
        val sheet = binding.categorySheet.rvCategory
        // The sheet is open only when its overlay is shown and its list holds the "Drinks"
        // category.
        assertTrue(settle { binding.categorySheetOverlay.isShown && viewWithText(sheet, "Drinks") != null })
        tap(viewWithText(sheet, "Drinks")!!)
        // tap idles the main looper, so the overlay is already gone when read here.
        assertEquals(View.GONE, binding.categorySheetOverlay.visibility)
        assertTrue(settle { binding.viewPager.adapter!!.getPageTitle(binding.viewPager.currentItem) == "Drinks" })
    }

    /** A hidden category has no page, so the pages of the categories after it come one sooner. */
    @Test
    fun aCategoryAfterAHiddenOneOpensItsOwnPage() {
        // The first served restaurant is the one openMenu("1") opens in this test.
        val menu = server.data.getAsJsonArray("restaurants")[0].asJsonObject.getAsJsonArray("menu")
        // Copies the second category as a hidden, empty "Staff" category with id 10.
        val hidden = menu[1].deepCopy().asJsonObject.apply { addProperty("categoryId", 10); addProperty("name", "Staff"); addProperty("hidden", true); add("items", JsonArray()) }
        // Empties the menu array and adds it back with the hidden category first, so every served
        // category moves one place on while the pages still leave the hidden one out.
        menu.apply { val rest = toList(); while (size() > 0) remove(0); add(hidden); rest.forEach(::add) }
        signInAsGuest()
        val detail = openMenu("1")
        val binding = detail.binding!!
        binding.fabMenu.performClick()
        val sheet = binding.categorySheet.rvCategory
        assertTrue(settle { viewWithText(sheet, "Momo") != null })
        tap(viewWithText(sheet, "Momo")!!)
        // The check never holds, so this always runs the clock for 1.5 s and lets the page change
        // finish before the title is read.
        settle(1_500) { false }
        assertEquals("Momo", binding.viewPager.adapter!!.getPageTitle(binding.viewPager.currentItem))
    }

    @Test
    fun aSignedInUserKeepsTheRestaurantAsAFavourite() {
        signIn()
        val detail = openVendor("1")
        detail.findViewById<View>(R.id.img_favourite).performClick()
        // The first served user is the one signIn signs in.
        val user = server.data.getAsJsonArray("users")[0].asJsonObject
        // The stored favourites must be exactly vendor 1, with no duplicate from the tap.
        assertTrue(settle { user.getAsJsonArray("favouriteVendorIds")?.map { it.asInt } == listOf(1) })
    }
}
