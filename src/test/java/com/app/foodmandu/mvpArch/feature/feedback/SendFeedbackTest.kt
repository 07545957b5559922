package com.app.foodmandu.mvpArch.feature.feedback

import android.content.Intent
import android.widget.EditText
import android.widget.RatingBar
import com.app.foodmandu.mvpArch.feature.feedback.sendFeedbackActivity.SendFeedbackActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.SignedInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.server.findOrder

/** Feedback on an order, and the general feedback form. */
class SendFeedbackTest : SignedInTestBase() {
    // The feedback form's views, by the ids the fragment binds.
    private val submit = 2131427561
    private val riderComment = 2131427783
    private val generalText = 2131427789
    private val restaurantComment = 2131427791
    private val ratings = listOf(2131428996, 2131428997, 2131428998, 2131428999)

    /** The feedback screen of [orderId] as Routes.openSendFeedback opens it, or the general form. */
    private fun open(orderId: String?) = Robolectric.buildActivity(SendFeedbackActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SendFeedbackActivity::class.java).apply {
            if (orderId == null) putExtra("open feedback fragment", true)
            else putExtra("inter_order_id", orderId).putExtra("inter_order_feedback_id", 0)
                .putExtra("inter_order_feedback_position", 0).putExtra("inter_feedback_note", "")
        }).setup().get().also { runUntil(2000) { false } }

    @Test
    fun aDeliveredOrderIsRatedWithAComment() {
        val screen = open("7001")
        ratings.forEachIndexed { i, id -> screen.findViewById<RatingBar>(id).rating = 2f + i }
        screen.findViewById<EditText>(restaurantComment).setText("Tasty momos")
        screen.findViewById<EditText>(riderComment).setText("Quick rider")
        screen.findViewById<android.view.View>(submit).performClick()
        assertTrue(runUntil { findOrder(server, "7001")!!.get("feedback")?.isJsonObject == true })
        val feedback = findOrder(server, "7001")!!.getAsJsonObject("feedback")
        assertEquals("Tasty momos", feedback.getAsJsonObject("restaurantFeedback").get("comment").asString)
        assertEquals(4.0, feedback.getAsJsonObject("restaurantFeedback").get("foodConditionScore").asDouble, 0.0)
    }

    @Test
    fun customerFeedbackIsSent() {
        val screen = open(null)
        screen.findViewById<EditText>(generalText).setText("Please add more vegan dishes")
        screen.findViewById<android.view.View>(submit).performClick()
        assertTrue(runUntil { server.data.getAsJsonArray("customerFeedback")?.any { it.asJsonObject.get("feedback").asString == "Please add more vegan dishes" } == true })
    }

    @Test
    fun anEmptyCommentIsCaughtBeforeSending() {
        val screen = open(null)
        val before = server.data.getAsJsonArray("customerFeedback")?.size() ?: 0
        screen.findViewById<android.view.View>(submit).performClick()
        runUntil(1000) { false }
        assertEquals("Please give all the ratings", ShadowToast.getTextOfLatestToast())
        assertEquals(before, server.data.getAsJsonArray("customerFeedback")?.size() ?: 0)
    }
}
