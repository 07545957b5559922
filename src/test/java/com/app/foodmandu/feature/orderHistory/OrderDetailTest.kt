/*
 * Tests of the order detail activity, built directly with an order id and waited on until an item
 * of that order is shown. Each test presses one of the detail's buttons and answers the resulting
 * alert through confirm(). It then checks what followed: the basket started, the order's fields on
 * the server, the status text, or the permission request and call intent. Two tests change the
 * served data so the request fails, and they check that an alert is shown and that no
 * ProgressDialog remains showing. The detail activity is returned instead of being set as current,
 * so the tests read its started activities through its own shadow.
 */
package com.app.foodmandu.feature.orderHistory

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailActivity.OrderHistoryDetailNewActivity
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.SignedInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.server.findOrder

/** What can be done from an order's detail: reorder, cancel a recurring order, call the rider or support (its chat: ChatMessagingTest). */
class OrderDetailTest : SignedInTestBase() {

    /** The detail of [orderId] as Routes.openOrderHistoryDetail opens it, once [shown] is on screen. */
    private fun openDetail(orderId: String, shown: String): Activity {
        // Builds the activity by itself rather than through startApp. Only the extras given here
        // reach it.
        val detail = Robolectric.buildActivity(OrderHistoryDetailNewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailNewActivity::class.java)
                .putExtra("intent_order_id", orderId).putExtra("intet_order_type", -1)).setup().get()
        // The item text on screen marks the detail as loaded.
        assertTrue(runUntil { shownTexts(detail.window.decorView).contains(shown) })
        // Once loaded, no progress or alert stays over the detail.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        return detail
    }

    /** Waits for a new alert and taps its positive button. */
    private fun confirm() {
        // A progress dialog shown on the way is an AlertDialog too, with no buttons shown.
        assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.visibility == View.VISIBLE } == true })
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the button posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reorderFillsTheVendorsCart() {
        val detail = openDetail("7001", "Chicken Momo")
        detail.findViewById<View>(R.id.order_detail_reorder).performClick()
        confirm()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity below still
        // returns it.
        assertTrue(runUntil { shadowOf(detail).peekNextStartedActivity() != null })
        // The vendor's basket opens listing each item of the order with its quantity.
        val basket = Robolectric.buildActivity(CartActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val rows = basket.findViewById<RecyclerView>(R.id.rv_cart_items)
        // Two rows, one for each item of the order.
        assertTrue(runUntil { rows.childCount == 2 })
        // Pairs each row's name with its quantity in row order, so both the items and their counts
        // must match.
        assertEquals(listOf("Chicken Momo" to "2", "Masala Tea" to "3"), (0 until rows.childCount).map { rows.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.product_name_fmtv).text.toString() to it.findViewById<TextView>(R.id.item_quantity_fmtv).text.toString() })
    }

    @Test
    fun aReorderFromAClosedVendorEndsInAnAlertWithNoSpinnerLeft() {
        // The vendor is closed before the detail opens, so the reorder's check of the vendor
        // fails.
        server.data.getAsJsonArray("restaurants").map { it.asJsonObject }.first { it.get("vendorId").asInt == 1 }.addProperty("isOpen", false)
        val detail = openDetail("7001", "Chicken Momo")
        detail.findViewById<View>(R.id.order_detail_reorder).performClick()
        // the vendor's check fails: its alert comes instead of the question whether to reorder
        assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.visibility == View.VISIBLE } == true })
        // The spinner shown during the check must have been dismissed on this failure path too.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is android.app.ProgressDialog })
        // No basket was started.
        assertTrue(shadowOf(detail).peekNextStartedActivity() == null)
    }

    @Test
    fun aRecurringOrderIsCancelledForTheChosenReason() {
        val detail = openDetail("7004", "Pepperoni")
        detail.findViewById<View>(R.id.order_detail_cancel).performClick()
        confirm()
        // The server's success message is shown only after the cancel request has gone through.
        assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } == "Your order #107004 is cancelled." })
        // The reason chosen through confirm was stored on the server's order.
        assertEquals("I no longer need it", findOrder(server, "7004")!!.get("cancellationReason").asString)
        // Answers the success alert, after which the detail shows the new state.
        confirm()
        val status = detail.findViewById<TextView>(R.id.order_detail_status)
        assertTrue(runUntil { status.text.toString() == "I no longer need it" })
        // A cancelled order no longer offers the cancel button.
        assertTrue(detail.findViewById<View>(R.id.order_detail_cancel).visibility != View.VISIBLE)
    }

    @Test
    fun aCancellationTheServerRefusesEndsInAnAlertWithNoSpinnerLeft() {
        val detail = openDetail("7004", "Pepperoni")
        // delivered meanwhile, so the server no longer cancels it
        findOrder(server, "7004")!!.addProperty("status", "Complete")
        detail.findViewById<View>(R.id.order_detail_cancel).performClick()
        confirm()
        // Any alert that is not a progress dialog counts as the refusal.
        assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && it !is android.app.ProgressDialog } == true })
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is android.app.ProgressDialog })
    }

    @Test
    fun theRiderAndSupportAreCalledOnceTheCallIsAllowed() {
        val detail = openDetail("7003", "Veg Momo")
        // Support is tried first without CALL_PHONE granted.
        detail.findViewById<View>(R.id.order_detail_call_support).performClick()
        confirm()
        // No call yet: the system asks for the permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).lastRequestedPermission.requestedPermissions.single())
        // The request for the permission itself starts an activity, which is consumed here.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(detail).nextStartedActivity.action)

        // Once the permission is granted, the rider's button goes straight to the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        detail.findViewById<View>(R.id.order_detail_call_rider).performClick()
        confirm()
        val call = shadowOf(detail).nextStartedActivity
        // Action and number are compared as one pair, so a failure shows both.
        assertEquals(Intent.ACTION_CALL to "tel:9810000031", call.action to call.data.toString())
    }
}
