/*
 * Checks the order history screen against the served order data. Each test opens the history,
 * waits for order #107001 to show, then finds rows among the list's attached child views. Taps
 * never launch a screen by themselves: the test takes the intent the history recorded, builds that
 * screen from it, and hands any result back by hand. A placed order, a bookmark and a vendor
 * filter are each checked both in what the screen shows and in the server's data.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailActivity.OrderHistoryDetailNewActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity.OrderHistoryActivityNew
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.findOrder
import stubs.server.placeOrder

/** The order history: the list, opening an order, bookmarks and the vendor filter. */
class OrderHistoryTest : SignedInTestBase() {

    /**
     * Builds and resumes the history screen, then runs until "#107001" shows so the rows exist
     * before a test looks for them; the wait's result is not checked here.
     */
    private fun openHistory() = Robolectric.buildActivity(OrderHistoryActivityNew::class.java).setup().get()
        .also { a -> runUntil { shownTexts(a.window.decorView).contains("#107001") } }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv_order_history)

    /** The list row showing [orderNumber]. */
    private fun row(activity: Activity, orderNumber: String): View {
        // Only the rows laid out as children are searched, so the order must already be shown; if
        // no row holds the number, first throws NoSuchElementException.
        val list = list(activity)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { shownTexts(it).contains(orderNumber) }
    }

    @Test
    fun aPlacedOrderShowsInTheHistoryAndOpensItsDetail() {
        // One line of 3 × 180 = 540 plus a delivery charge of 50 gives the 590 the list and the
        // detail must show.
        val placed = placeOrder(server, 101, JsonObject().apply {
            addProperty("vendorId", 1)
            add("items", JsonArray().apply {
                add(JsonObject().apply { addProperty("productId", 1); addProperty("name", "Veg Momo"); addProperty("price", 180); addProperty("quantity", 3) })
            })
            addProperty("deliveryCharge", 50)
        })
        val number = "#" + placed.get("orderNumber").asString
        val history = openHistory()
        // The list writes the amount with a space ("Rs. 590.00"); the detail at the end writes it
        // without one.
        assertTrue(shownTexts(history.window.decorView).containsAll(listOf(number, "Pending", "Rs. 590.00")))

        row(history, number).performClick()
        // The click only records the intent it starts, so the detail screen is built from that
        // intent on the next line.
        val opened = shadowOf(history).nextStartedActivity
        assertEquals(OrderHistoryDetailNewActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(OrderHistoryDetailNewActivity::class.java, opened).setup().get()
        assertTrue(runUntil { shownTexts(detail.window.decorView).containsAll(listOf(number, "Veg Momo", "Quantity 3", "Rs.590.00")) })
    }

    @Test
    fun bookmarkingAnOrderIsStoredAndListsItUnderBookmarks() {
        val history = openHistory()
        // The row labelled #107001 is checked on the server as order "7001".
        row(history, "#107001").findViewById<View>(R.id.imgBookMark).performClick()
        assertTrue(runUntil { findOrder(server, "7001")!!.get("bookmarked").asBoolean })

        history.findViewById<View>(R.id.iv_feedback_filter).performClick()
        // The bookmark filter must keep #107001, just bookmarked, and #107002, and leave out
        // #107003, so the served data must already have #107002 bookmarked.
        assertTrue(runUntil { shownTexts(history.window.decorView).containsAll(listOf("#107001", "#107002")) && !shownTexts(history.window.decorView).contains("#107003") })
    }

    @Test
    fun theVendorFilterListsOnlyThatVendorsOrders() {
        val history = openHistory()
        history.findViewById<View>(R.id.iv_filter).performClick()
        // The filter is started for a result, so both the intent and its request are taken to
        // build the filter and to answer the history later.
        val request = shadowOf(history).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(OrderHistoryFilterActivity::class.java, request.intent).setup().get()
        val vendors = filter.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(runUntil { vendors.childCount == 3 })
        // Row 0 is "All" and the vendors follow it, so the tap on row 2 picks "Pizza Corner".
        assertEquals(listOf("All", "Himalayan Momo House", "Pizza Corner"), (0 until 3).map { shownTexts(vendors.getChildAt(it)).first() })
        vendors.getChildAt(2).performClick()
        // the check moves to the tapped row
        assertTrue(runUntil { (0 until 3).map { vendors.getChildAt(it).findViewById<View>(R.id.checkIcon).visibility == View.VISIBLE } == listOf(false, false, true) })
        filter.findViewById<View>(R.id.apply_button).performClick()
        // The filter must finish with RESULT_OK, or the history would not take up its choice.
        shadowOf(filter).resultCode.let { assertEquals(Activity.RESULT_OK, it) }

        // The filter's result intent is handed to the history as its activity result, which makes
        // it list only that vendor's orders.
        shadowOf(history).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        assertTrue(runUntil { shownTexts(history.window.decorView).contains("#107002") && !shownTexts(history.window.decorView).contains("#107001") })
        // "#107004" is read once the wait above is over, so it belongs to the same filtered list
        // as #107002.
        assertTrue(shownTexts(history.window.decorView).contains("#107004"))
    }
}
