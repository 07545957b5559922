package com.app.foodmandu.feature.orderHistory

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailActivity.OrderHistoryDetailNewActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.SignedInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.CartStore

/** Ordering a past order again from its detail. */
class OrderDetailReorderTest : SignedInTestBase() {

    @Test
    fun reorderFillsTheVendorsCart() {
        val detail = Robolectric.buildActivity(OrderHistoryDetailNewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailNewActivity::class.java)
                .putExtra("intent_order_id", "7001").putExtra("intet_order_type", -1)).setup().get()
        assertTrue(runUntil { texts(detail.window.decorView).contains("Chicken Momo") })
        ShadowAlertDialog.getLatestAlertDialog()?.dismiss()
        detail.findViewById<View>(R.id.order_detail_reorder).performClick()
        assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(runUntil { CartStore(server).cartOf(101, 1)?.getAsJsonArray("items")?.size() ?: 0 > 0 })
        assertEquals(2, CartStore(server).cartOf(101, 1)!!.getAsJsonArray("items")[0].asJsonObject.get("quantity").asInt)
    }
}
