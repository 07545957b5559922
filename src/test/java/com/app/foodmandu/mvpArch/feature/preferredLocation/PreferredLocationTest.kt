package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.mvpArch.feature.account.SignedInTestBase
import com.app.foodmandu.util.prefs.Prefs
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.findUser

/** Issue 5: the location screen as the start opens it takes a served address and refuses one no restaurant serves. */
class PreferredLocationTest : SignedInTestBase() {

    @Test
    fun aServedAddressIsKeptAndLeadsToTheMainScreen() {
        signIn()
        chooseLocation("Home")
        assertEquals("Thamel Marg 12", Prefs.getAddress("prefs_user_last_address")?.address1)
    }

    @Test
    fun anAddressOutsideEveryServedAreaIsRefused() {
        findUser(server, 101)!!.getAsJsonArray("userAddresses").add(JsonObject().apply {
            addProperty("userId", 101); addProperty("addressId", 502); addProperty("addressTitle", "Office")
            addProperty("address1", "Dhulikhel Bazar"); addProperty("locationLat", 27.6253); addProperty("locationLng", 85.5561)
        })
        signIn()
        val screen = openLocationScreen()
        clickable(viewWithText(screen.window.decorView, "Office")!!).performClick()
        val refusal = "We do not deliver to this location yet."
        assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == refusal })
        assertNull(shadowOf(screen).nextStartedActivity)
        assertNull(Prefs.getAddress("prefs_user_last_address"))
    }
}
