package com.app.foodmandu.feature.bottomNav

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.mvpArch.feature.cart.CartTestBase
import com.app.foodmandu.testing.PlayServicesHost
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.prefs.Prefs
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The main area's tests: the app started from its launcher as a returning user would (a delivery
 * address chosen before, optionally signed in), on a device with Play services, the activities it starts followed;
 * products can be put in the cart and ordered as the cart's tests do.
 */
@Config(shadows = [PlayServicesHost::class])
abstract class MainAreaTestBase : CartTestBase() {
    var current: Activity? = null

    val controllers = ArrayList<ActivityController<out Activity>>()

    /** The platform's part at process start: the device is online, the manifest's content providers are created before the app runs. */
    @Before
    override fun createProviders() {
        connectToInternet()
        super.createProviders()
    }

    /** The process ends with the test: its static state goes with it. */
    @After
    fun endProcess() {
        FirebaseApp.clearInstancesForTest()
        LocationPreference.userAddress = null
    }

    /** The delivery address the location screen saved on an earlier run (Thamel, served). */
    fun chooseAddress() {
        Prefs.put("prefs_user_last_address", UserAddress().apply {
            setAddressTitle("Home"); setAddress1("Thamel Marg 12"); setLocationLat("27.7105"); setLocationLng("85.3172")
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** The session an earlier run kept (without one, the first screen opened restarts the app from the splash). */
    fun keepSession() {
        Prefs.putString("EXPIRY_DATE_AND_TIME", LocalDateTime.now().plusMinutes(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
    }

    /** Launches the manifest's launcher activity and follows the app until [done] holds. */
    fun startApp(done: () -> Boolean): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        current = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launch).setup().also { controllers.add(it) }.get()
        follow(done = done)
        return current!!
    }

    /** Runs the app, moving to each activity it starts, until [done] holds. */
    fun follow(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean = runUntil(timeoutMs) {
        // The app's own clock moves on with the wall clock, so its delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        // Intents for other apps (settings, browser, dialer) are left to them.
        val next: Intent? = current?.let { shadowOf(it).nextStartedActivity }?.takeIf { it.component != null }
        if (next != null) {
            @Suppress("UNCHECKED_CAST")
            current = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
                .also { controllers.add(it) }.get()
        }
        next == null && done()
    }

    /** The first shown view under [root] whose text is [text]. */
    fun viewWithText(root: View?, text: String): View? = when {
        root == null || !root.isShown -> null
        root is TextView && root.text.toString().equals(text, true) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString() + if (root.isShown) "" else "(hidden)")
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits until a view showing [text] is on the current screen. */
    fun shown(text: String): View {
        runUntil { viewWithText(current!!.window.decorView, text) != null }
        return viewWithText(current!!.window.decorView, text)
            ?: throw AssertionError("no view '$text' on ${current!!.javaClass.simpleName}: ${texts(current!!.window.decorView)}")
    }

    /** Taps the view showing [text] (or its nearest clickable parent). */
    fun tap(text: String) {
        var view = shown(text)
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }
}
