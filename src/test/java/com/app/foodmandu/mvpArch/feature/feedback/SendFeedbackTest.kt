package com.app.foodmandu.mvpArch.feature.feedback

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.apiInterface.AsyncHttpClient
import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.mvpArch.feature.feedback.sendFeedbackActivity.SendFeedbackActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.SignedInTestBase
import com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity.OrderHistoryActivityNew
import com.app.foodmandu.testing.MediaHost
import com.app.foodmandu.util.Util
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.findOrder

/** Feedback on an order, and the general feedback form. */
class SendFeedbackTest : SignedInTestBase() {
    // The feedback form's views, by the ids the fragment binds.
    private val submit = 2131427561
    private val riderComment = 2131427783
    private val generalText = 2131427789
    private val restaurantComment = 2131427791
    private val imageUpload = 2131428248
    private val ratings = listOf(2131428996, 2131428997, 2131428998, 2131428999)

    private val history by lazy { Robolectric.buildActivity(OrderHistoryActivityNew::class.java).setup().get() }

    /** The feedback screen that the order history's row of [orderId] opens from its [control] (rate, or rated), or the general form. */
    private fun open(orderId: String?, control: Int = R.id.flt_rate) = Robolectric.buildActivity(SendFeedbackActivity::class.java,
        if (orderId == null) Intent(RuntimeEnvironment.getApplication(), SendFeedbackActivity::class.java).putExtra("open feedback fragment", true)
        else {
            val list = history.findViewById<RecyclerView>(R.id.rv_order_history)
            val number = "#" + findOrder(server, orderId)!!.get("orderNumber").asString
            fun button() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { number in shownTexts(it) }?.findViewById<View>(control)
            check(runUntil { button()?.isShown == true })
            button()!!.performClick()
            shadowOf(history).nextStartedActivity
        }).setup().get().also { runUntil(2000) { false } }

    /** The form's add-photo sheet, its [choice] (gallery or camera) tapped; the device answers it with its picture, whose upload the form starts. */
    private fun pickPhoto(screen: SendFeedbackActivity, choice: Int): SendFeedbackFragment {
        MediaHost.install()
        shadowOf(screen.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        screen.findViewById<View>(imageUpload).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
        MediaHost.answer(screen, shadowOf(screen).nextStartedActivityForResult.intent)
        return screen.supportFragmentManager.fragments.filterIsInstance<SendFeedbackFragment>().single()
    }

    /** [pickPhoto], once its upload has answered. */
    private fun addPhoto(screen: SendFeedbackActivity, choice: Int) {
        val form = pickPhoto(screen, choice)
        assertTrue(runUntil { form.imageIds.isNotEmpty() })
    }

    @Test
    fun aDeliveredOrderIsRatedWithACommentAndAPhoto() {
        val screen = open("7001")
        // A photo picked from the gallery is uploaded at once.
        addPhoto(screen, R.id.galleryLayout)
        assertEquals("photo.jpg", server.data.getAsJsonArray("feedbackImages")[0].asJsonObject.get("fileName").asString)

        ratings.forEachIndexed { i, id -> screen.findViewById<RatingBar>(id).rating = 2f + i }
        screen.findViewById<EditText>(restaurantComment).setText("Tasty momos")
        screen.findViewById<EditText>(riderComment).setText("Quick rider")
        screen.findViewById<View>(submit).performClick()
        assertTrue(runUntil { findOrder(server, "7001")!!.get("feedback")?.isJsonObject == true })
        val feedback = findOrder(server, "7001")!!.getAsJsonObject("feedback")
        assertEquals("Tasty momos", feedback.getAsJsonObject("restaurantFeedback").get("comment").asString)
        assertEquals(4.0, feedback.getAsJsonObject("restaurantFeedback").get("foodConditionScore").asDouble, 0.0)
        assertEquals(1, feedback.getAsJsonObject("restaurantFeedback").getAsJsonArray("images").size())
        // Back in the history, the row shows the rated word, which opens the stored feedback.
        val stored = open("7001", R.id.flt_rated)
        assertTrue(runUntil { "Tasty momos" in shownTexts(stored.window.decorView) })
    }

    /** The camera hands back its picture with no address given: the form keeps it in the media store and uploads it. */
    @Test
    fun aPhotoTakenWithTheCameraIsUploaded() {
        val screen = open("7001")
        addPhoto(screen, R.id.cameraLayout)
        assertEquals(1, server.data.getAsJsonArray("feedbackImages").size())
    }

    @Test
    fun aPhotoRemovedBeforeItsUploadAnswersIsNotSent() {
        val form = pickPhoto(open("7001"), R.id.galleryLayout)
        // the row's remove button (the adapter hands it its first callback), while the upload is on its way
        form.sendImagesAdapter!!.onImageClick(0)
        assertTrue(runUntil { server.data.getAsJsonArray("feedbackImages")?.size() == 1 })
        runUntil(1_000) { false }
        assertTrue(form.bitmaps.isEmpty() && form.imageIds.isEmpty())
    }

    @Test
    fun theOrderFormTakesTheYesNoQuestionsOfTheAppInfo() {
        server.data.getAsJsonObject("appInfo").add("covidFeedback", JsonParser.parseString("""{"questionaries": [{"title": "Safety",
            "questionaries": [{"id": 1, "title": "Did the rider wear a mask?", "type": "boolean", "defaultValue": "true"},
                {"id": 2, "title": "Anything else?", "type": "text", "defaultValue": ""}]}]}"""))
        // The app info of the main screen's start, stored as it stores it.
        val info = AsyncHttpClient(0).apiInterface.getAppInfo(Util.getTokenType() + " " + Util.getAccessToken()).blockingGet().body()!!
        MainActivityPresenter().saveQaFeedbackIntoDB(info)
        val form = open("7001").supportFragmentManager.fragments.filterIsInstance<SendFeedbackFragment>().single()
        assertTrue(runUntil { form.qaFeedbacks.isNotEmpty() })
        assertEquals(listOf("Did the rider wear a mask?"), form.qaFeedbacks.map { it.title })
    }

    @Test
    fun customerFeedbackIsSent() {
        val screen = open(null)
        screen.findViewById<EditText>(generalText).setText("Please add more vegan dishes")
        screen.findViewById<View>(submit).performClick()
        assertTrue(runUntil { server.data.getAsJsonArray("customerFeedback")?.any { it.asJsonObject.get("feedback").asString == "Please add more vegan dishes" } == true })
    }

    @Test
    fun anEmptyCommentIsCaughtBeforeSending() {
        val screen = open(null)
        val before = server.data.getAsJsonArray("customerFeedback")?.size() ?: 0
        screen.findViewById<View>(submit).performClick()
        runUntil(1000) { false }
        assertEquals("Please give all the ratings", ShadowToast.getTextOfLatestToast())
        assertEquals(before, server.data.getAsJsonArray("customerFeedback")?.size() ?: 0)
    }
}
