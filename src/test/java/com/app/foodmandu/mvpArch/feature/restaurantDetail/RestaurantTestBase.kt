package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.cart.CartTestBase
import com.app.foodmandu.util.Util
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The restaurant area's tests on an online device: a guest token got as the start gets it, vendors opened as the app opens them. */
abstract class RestaurantTestBase : CartTestBase() {
    private val api get() = SplashScreenRepository().noTimeoutApiInterface!!

    /** The guest token of the splash screen, saved as it saves it. */
    fun signInAsGuest() {
        GuestLoginHttpService.saveCredentials(api.guestLogin("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", null).blockingGet().body()!!)
        Util.setGuestUser(true)
    }


    /**
     * Opens [vendorId] through VendorTypeCheckerActivity and follows it to the screen it starts.
     * Location is not granted (the host has no Play services to answer a last location), so the
     * screens take their no-permission path.
     */
    fun openVendor(vendorId: String): RestaurantDetailActivityK {
        denyLocation()
        return openVendor(Intent(RuntimeEnvironment.getApplication(), VendorTypeCheckerActivity::class.java)
            .putExtra("vendorId", vendorId))
    }

    /** Location is not granted: the screens load for 0.0, 0.0 without waiting on a location fix. */
    fun denyLocation() = shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Opens [vendorId] as [openVendor] does and waits for its menu. */
    fun openMenu(vendorId: String) = openVendor(vendorId).also { awaitMenu(it) }

    /** Follows the [intent] a screen started for VendorTypeCheckerActivity to the restaurant screen. */
    fun openVendor(intent: Intent): RestaurantDetailActivityK {
        val checker = Robolectric.buildActivity(VendorTypeCheckerActivity::class.java, intent).setup().get()
        var next: Intent? = null
        assertTrue(runUntil { next = shadowOf(checker).nextStartedActivity; next != null })
        assertEquals(RestaurantDetailActivityK::class.java.name, next!!.component!!.className)
        val detail = Robolectric.buildActivity(RestaurantDetailActivityK::class.java, next).setup().get()
        assertTrue(runUntil { detail.restaurant != null })
        return detail
    }

    /** Waits for the menu of [detail]; a failure tells what the screen showed instead. */
    fun awaitMenu(detail: RestaurantDetailActivityK) {
        val loaded = runUntil { detail.allFoodMenus.isNotEmpty() }
        assertTrue("alert: " + ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } +
            ", toast: " + ShadowToast.getTextOfLatestToast(), loaded)
    }

    /** Runs the screens with their clock moving on (layout passes, delayed steps) until [done] holds. */
    fun settle(timeoutMs: Long = 30_000, done: () -> Boolean) = runUntil(timeoutMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        done()
    }

    /** Taps the menu entry named [name], as a diner taps a food to open its basket dialog. */
    fun tapMenuItem(detail: RestaurantDetailActivityK, name: String) {
        var entry: View? = null
        assertTrue("menu entry $name", settle { entry = viewWithText(detail.window.decorView, name); entry != null })
        tap(entry!!)
    }

    /** Taps [view] where a finger on it lands: on the nearest view up the tree that takes clicks. */
    fun tap(view: View) {
        var clickable: View? = view
        while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
        clickable!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the shown text [text] under [root] where a finger lands: on its nearest clickable view up the tree. */
    fun tap(root: View, text: String) {
        var view: View? = viewWithText(root, text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** Adds [name] from the menu through its basket dialog with [extra] more than one and [note]. */
    fun addToBasket(detail: RestaurantDetailActivityK, name: String, extra: Int = 0, note: String = "") {
        tapMenuItem(detail, name)
        val dialog = detail.supportFragmentManager.findFragmentByTag("ADD_TO_BASKET")!!.requireView()
        repeat(extra) { dialog.findViewById<View>(R.id.plus_button).performClick() }
        dialog.findViewById<EditText>(R.id.note_edit_text).setText(note)
        dialog.findViewById<View>(R.id.add_to_cart_button).performClick()
    }

    /** The shown view under [root] whose text is [text]. */
    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text?.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
