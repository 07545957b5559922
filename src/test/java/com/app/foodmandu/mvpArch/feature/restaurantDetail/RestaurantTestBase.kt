package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.Manifest
import android.content.Intent
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.testing.StandInTestBase
import com.app.foodmandu.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The restaurant area's tests: a token got as the start gets it, vendors opened as the app opens them. */
abstract class RestaurantTestBase : StandInTestBase() {
    private val api get() = SplashScreenRepository().noTimeoutApiInterface!!

    /** The guest token of the splash screen, saved as it saves it. */
    fun signInAsGuest() {
        save(api.guestLogin("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", null).blockingGet().body()!!)
        Util.setGuestUser(true)
    }

    /** The seeded user signed in through the token route, saved as the login screen saves it. */
    fun signIn() {
        save(api.login("", "asha@example.com", "secret123", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password").blockingGet().body()!!)
        Util.setGuestUser(false)
        Util.setLoggedIn(true)
    }

    private fun save(dto: LoginResponseDto) = GuestLoginHttpService.saveCredentials(dto)

    /**
     * Opens [vendorId] through VendorTypeCheckerActivity and follows it to the screen it starts.
     * Location is not granted (the host has no Play services to answer a last location), so the
     * screens take their no-permission path.
     */
    fun openVendor(vendorId: String): RestaurantDetailActivityK {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = Intent(RuntimeEnvironment.getApplication(), VendorTypeCheckerActivity::class.java)
            .putExtra("vendorId", vendorId)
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
}
