package com.app.foodmandu.feature.offersOnShake

import android.content.Context
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainAreaTestBase
import com.app.foodmandu.feature.augmentedReality.ArActivity
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.mvpArch.feature.cart.choosePayment
import com.app.foodmandu.mvpArch.feature.cart.openCheckout
import com.app.foodmandu.mvpArch.feature.cart.placeOrder
import com.app.foodmandu.mvpArch.feature.cart.successScreen
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.testing.ArCoreHost
import com.app.foodmandu.testing.PlayServicesHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.time.Duration

/** Offers on shake (opened as the home's shake icon opens it), the AR coupons of a vendor and the match prediction of an order. */
@Config(shadows = [PlayServicesHost::class, ArCoreHost::class])
class GamesTest : MainAreaTestBase() {
    private val draws get() = server.data.getAsJsonObject("shakeGame").getAsJsonArray("draws").map { it.asJsonObject }

    @Before
    fun signedInUser() {
        chooseAddress()
        signIn()
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
    }

    /** The home's shake icon, shown once the app info says the game runs, opens the game with the user's draw. */
    private fun openShakeGame() {
        startApp { current is MainActivity }
        assertTrue(follow { current!!.findViewById<android.view.View>(R.id.imgShake)?.isShown == true })
        current!!.findViewById<android.view.View>(R.id.imgShake).performClick()
        assertTrue(follow { current is OffersOnDeviceShakeActivity })
    }

    /** Three strong accelerometer readings within the detector's window, as a shaking hand gives. */
    private fun shake() {
        val sensors = current!!.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        for (i in 0 until 3) {
            val event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), floatArrayOf(20f, 5f, 9.8f))
                .setTimestamp((1_000L + i * 100L) * 1_000_000L).build()
            shadowOf(sensors).sendSensorEventToListeners(event)
        }
    }

    @Test
    fun aShakeClaimsTheOfferAndShowsIt() {
        openShakeGame()
        assertEquals("Free Masala Tea", current!!.intent.getStringExtra("INTENT_PRIZE"))
        shake()
        assertTrue(runUntil { draws.single().get("claimed").asBoolean })
        assertEquals(4, server.data.getAsJsonObject("shakeGame").getAsJsonArray("prizes")[0].asJsonObject.get("stock").asInt)
    }

    @Test
    fun aTryAgainDrawClaimsNothing() {
        // Another player drew today's first prize, so this draw is the rotation's try-again.
        server.data.getAsJsonObject("shakeGame").getAsJsonArray("draws").add(com.google.gson.JsonParser.parseString(
            """{"userId": 102, "date": "${java.time.LocalDate.now()}", "prize": "Free Masala Tea", "code": "SHK1-1-102", "claimed": false}"""))
        openShakeGame()
        assertEquals("TRY AGAIN", current!!.intent.getStringExtra("INTENT_PRIZE"))
        shake()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(draws.none { it.get("claimed").asBoolean })
    }

    /** The vendor's AR entry: a coupon found in the camera view is claimed when the vendor's screen is back; once only. */
    @Test
    fun anArCouponFoundIsClaimedOnceOnly() {
        val app = RuntimeEnvironment.getApplication()
        // The device's position is not known to the app here: every AR vendor's coupons are on offer.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val claims = server.data.getAsJsonObject("arGame").getAsJsonArray("claims")
        val checker = Robolectric.buildActivity(VendorTypeCheckerActivity::class.java, Intent(app, VendorTypeCheckerActivity::class.java).putExtra("vendorId", "1")).setup()
        current = checker.get()
        assertTrue(follow { current is RestaurantDetailActivityK })
        assertTrue(runUntil { current!!.findViewById<android.view.View>(R.id.img_ar).isShown })
        val restaurant = controllers.last()
        current!!.findViewById<android.view.View>(R.id.img_ar).performClick()
        assertTrue(follow { current is ArActivity })
        val coupon = runUntil { findCoupon("Free Chicken Momo") != null }.let { findCoupon("Free Chicken Momo")!! }
        coupon.performClick()
        assertTrue(runUntil { app.getSharedPreferences("winArStatus", Context.MODE_PRIVATE).getBoolean("winAr", false) })
        current = restaurant.get()
        restaurant.pause().resume()
        assertTrue(runUntil { claims.size() == 1 })
        assertEquals(2, server.data.getAsJsonObject("arGame").getAsJsonArray("coupons")[0].asJsonObject.get("quantity").asInt)

        // The same find reported again: the server refuses the second claim and the app says so.
        app.getSharedPreferences("winArStatus", Context.MODE_PRIVATE).edit().putBoolean("winAr", true).commit()
        restaurant.pause().resume()
        assertTrue(runUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("already claimed") == true || says(ShadowDialog.getLatestDialog()?.window?.decorView, "already claimed") })
        assertEquals(1, claims.size())
    }

    private fun says(root: android.view.View?, part: String): Boolean = when (root) {
        is TextView -> root.text.contains(part)
        is android.view.ViewGroup -> (0 until root.childCount).any { says(root.getChildAt(it), part) }
        else -> false
    }

    private fun findCoupon(title: String): android.view.View? {
        val found = ArrayList<android.view.View>()
        current!!.window.decorView.findViewsWithText(found, title, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        return found.firstOrNull()
    }

    /** A cash-on-delivery order's success dialog offers today's matches to predict with that order, once. */
    @Test
    fun anOrderOffersTheMatchPredictionOnce() {
        addToCart(1, 1101, 2)
        val checkout = openCheckout()
        choosePayment(checkout, "Cash on delivery")
        placeOrder(checkout)
        val success = successScreen(checkout)
        val dialog = success.supportFragmentManager.findFragmentByTag("checkout_success_dialog") as DialogFragment
        check(runUntil { dialog.view != null })
        val panel = dialog.requireView().findViewById<android.view.View>(R.id.predict_win_placeholder)
        assertTrue(panel.isShown)
        panel.performClick()
        val started = shadowOf(success).nextStartedActivityForResult
        assertEquals(MatchPredictionActivity::class.java.name, started.intent.component!!.className)
        val prediction = predict(started.intent)
        val stored = server.data.getAsJsonArray("predictions")
        assertTrue(runUntil { stored.size() == 2 })
        assertEquals(listOf("Nepal", "Maldives"), stored.map { it.asJsonObject.get("winner").asString })
        val orderNumber = server.data.getAsJsonArray("orders").last().asJsonObject.get("orderNumber").asString
        assertEquals(orderNumber, stored[0].asJsonObject.get("orderNo").asString)
        assertTrue(runUntil { alertText() == "Thanks! Your 2 predictions are in." })
        // Its OK closes the prediction, and the dialog no longer offers it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        check(runUntil { prediction.isFinishing })
        shadowOf(success).receiveResult(started.intent, shadowOf(prediction).resultCode, shadowOf(prediction).resultIntent)
        assertTrue(runUntil { !panel.isShown })

        // A second submission for the same order is refused.
        predict(started.intent)
        assertTrue(runUntil { alertText() == "You have already predicted with this order." })
        assertEquals(2, stored.size())
    }

    /** The message of the alert shown. */
    private fun alertText() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).message?.toString() }

    /** Opens the prediction as [intent] asks and submits a winner for each of today's two matches. */
    private fun predict(intent: Intent): android.app.Activity {
        current = Robolectric.buildActivity(MatchPredictionActivity::class.java, intent).setup().get()
        val list = current!!.findViewById<android.view.ViewGroup>(R.id.match_list)
        assertTrue(runUntil { (0 until list.childCount).count { list.getChildAt(it) is RadioGroup } == 2 })
        tap("Nepal")
        tap("Maldives")
        current!!.findViewById<android.view.View>(R.id.submit_prediction).performClick()
        return current!!
    }
}
