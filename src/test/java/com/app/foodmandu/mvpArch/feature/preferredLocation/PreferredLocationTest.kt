/*
 * Drives the location screen with a signed-in user and checks what address it keeps under the
 * "prefs_user_last_address" key. A saved address and the device's fix named by a geocoder shadow
 * are both kept. A saved address outside the served area only brings up a refusal and keeps
 * nothing. A place searched on the map screen comes back as that screen's result and is kept under
 * the name the server gives the map's centre, after which the screen starts the main screen.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.Manifest
import android.location.Address
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.account.SignedInTestBase
import com.app.foodmandu.mvpArch.feature.customLocation.CustomLocationActivity
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.testing.GeocoderHost
import com.app.foodmandu.testing.MapsHost
import com.app.foodmandu.util.prefs.Prefs
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.findUser
import java.util.Locale

/** The location screen as the start opens it takes a served address and refuses one no restaurant serves. */
class PreferredLocationTest : SignedInTestBase() {

    @Test
    fun aServedAddressIsKeptAndLeadsToTheMainScreen() {
        signIn()
        chooseLocation("Home")
        // The kept address is the user's saved "Home" address as the server holds it.
        assertEquals("Thamel Marg 12", Prefs.getAddress("prefs_user_last_address")?.address1)
    }

    @Test
    @Config(shadows = [GeocoderHost::class])
    fun theDevicesFixNamedByItsGeocoderIsKeptAsTheCurrentLocation() {
        // The geocoder shadow answers this name with a point close to, but not the same as, the
        // fix set below.
        GeocoderHost.places["Thamel, Kathmandu"] = Address(Locale.US).apply { latitude = 27.7152; longitude = 85.3123; setAddressLine(0, "Thamel, Kathmandu") }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        setLocationFix(27.7153, 85.3124)
        signIn()
        chooseLocation(app.getString(R.string.current_location))
        assertEquals("Thamel, Kathmandu", Prefs.getAddress("prefs_user_last_address")?.address1)
        // The kept latitude is the fix's 27.7153, not the geocoded place's 27.7152: the name comes
        // from the geocoder and the coordinates from the device.
        assertEquals("27.7153", Prefs.getAddress("prefs_user_last_address")?.locationLat)
    }

    @Test
    fun anAddressOutsideEveryServedAreaIsRefused() {
        // Adds an "Office" address to user 101 at Dhulikhel, which this test expects no restaurant
        // to serve.
        findUser(server, 101)!!.getAsJsonArray("userAddresses").add(JsonObject().apply {
            addProperty("userId", 101); addProperty("addressId", 502); addProperty("addressTitle", "Office")
            addProperty("address1", "Dhulikhel Bazar"); addProperty("locationLat", 27.6253); addProperty("locationLng", 85.5561)
        })
        signIn()
        val screen = openLocationScreen()
        clickable(viewWithText(screen.window.decorView, "Office")!!).performClick()
        val refusal = "We do not deliver to this location yet."
        // Waits for the newest alert dialog to carry exactly the refusal message.
        assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == refusal })
        assertNull(shadowOf(screen).nextStartedActivity)
        // Nothing was started and nothing was kept, so the refusal stops both steps.
        assertNull(Prefs.getAddress("prefs_user_last_address"))
    }

    @Test
    @Config(shadows = [MapsHost::class, GeocoderHost::class])
    fun aPlaceFoundOnTheMapIsKept() {
        // The search on the map finds this place through the geocoder shadow.
        GeocoderHost.places["New Baneshwor"] = Address(Locale.US).apply { latitude = 27.6915; longitude = 85.342 }
        signIn()
        val screen = openLocationScreen()
        screen.findViewById<View>(R.id.btn_choose_on_map).performClick()
        // The map screen is started for a result; its intent is used to build it and later to send
        // the result back.
        val pick = shadowOf(screen).nextStartedActivityForResult
        val map = Robolectric.buildActivity(CustomLocationActivity::class.java, pick.intent).setup().get()
        val picker = map.supportFragmentManager.findFragmentById(R.id.fragment_map_location) as DirectionMapFragment
        // The search can only move the map once the map shadow has handed the fragment its map.
        assertTrue(runUntil { picker.googleMap != null })
        // The autocomplete fragment's own view is the search field that takes the typed text.
        val search = picker.childFragmentManager.findFragmentById(R.id.place_autocomplete_fragment)!!.requireView() as EditText
        search.setText("New Baneshwor")
        // The search action runs the lookup, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The map's centre is named by the server's reverse geocoding.
        assertTrue(runUntil { picker.binding!!.tvAddress.text.toString() == "New Baneshwor, Kathmandu" })
        picker.binding!!.btnConfirmLocation.performClick()
        // Confirming the location finishes the map screen with its result set.
        assertTrue(map.isFinishing)
        // The map screen's result code and intent are handed to the location screen as its
        // activity result.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        // The screen goes on to the main screen (after the map screen it started).
        assertTrue(runUntil { shadowOf(screen).nextStartedActivity?.component?.className == MainActivity::class.java.name })
        // The kept name is the server's "New Baneshwor, Kathmandu", not the text typed into the
        // search.
        assertEquals("New Baneshwor, Kathmandu", Prefs.getAddress("prefs_user_last_address")?.address1)
    }
}
