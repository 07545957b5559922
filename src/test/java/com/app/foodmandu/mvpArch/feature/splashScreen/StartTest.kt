/*
 * Runs the app from the manifest's launcher activity and follows each activity it starts. It then
 * checks what the start leaves behind: stored credentials, the user the server ties the token to,
 * the stored HomeCategoryItems rows, and the screen it ends on. current holds the controller of
 * the newest activity. launch sets it first, and follow replaces it when that activity starts
 * another, so a test can act on a dialog or lifecycle and then resume following. Tests set prefs
 * and server state before launch, because the start reads them while it runs.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.feature.maintenanceMode.MaintenanceModeActivity
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.testing.StandInTestBase
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.activeandroid.query.Select
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The start: the launcher renews the session, loads the profile and the home layout, then opens the next screen. */
class StartTest : StandInTestBase() {
    /**
     * Null until launch. After that it always holds the screen the app reached last.
     */
    private var current: ActivityController<out Activity>? = null

    /** Launches the manifest's launcher activity, following the activities the app starts until [done]. */
    private fun launch(done: (Activity) -> Boolean): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Resolves the same launcher intent the home screen would use. The !! fails the test if
        // the manifest declares none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // setup takes the activity through create, start and resume, so the start begins at once.
        current = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        return follow(done)
    }

    private fun follow(done: (Activity) -> Boolean): Activity {
        // Each pass builds at most one newly started activity, then asks done about the newest.
        runUntil {
            // Robolectric's nextStartedActivity removes the intent it returns, so each start is
            // followed only once.
            val next = shadowOf(current!!.get()).nextStartedActivity
            // An intent without a component names no class to build, so it is skipped.
            if (next?.component != null) {
                current = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
            }
            done(current!!.get())
        }
        return current!!.get()
    }

    /** A delivery location chosen in an earlier run, stored as the location screen stores it. */
    private fun storeLocation() {
        // Tests that store a location end on MainActivity. The signed-in test, which stores none,
        // ends on PreferredLocationActivity.
        Prefs.put("prefs_user_last_address", UserAddress().apply {
            setAddress1("Thamel Marg 12")
            setLocationLat("27.7105")
            setLocationLng("85.3172")
        })
    }

    /**
     * The count of home layouts the server returns, which is the number of rows the start must
     * store.
     */
    private fun layoutCount() = server.data.getAsJsonObject("homeLayout").getAsJsonArray("layouts").size()

    @Test
    fun aGuestReachesTheMainScreenWithTokenAndHomeLayoutStored() {
        storeLocation()
        val screen = launch { it is MainActivity }

        assertTrue(screen is MainActivity)
        val credentials = Util.getUserCredentials()!!
        // A guest token authorizes with a null userId.
        assertNull(server.tokens.authorize("bearer " + credentials.accessToken)!!.userId)
        assertTrue(Util.isGuestUser())
        assertEquals(layoutCount(), Select().from(HomeCategoryItems::class.java).execute<HomeCategoryItems>().size)
    }

    @Test
    fun aSignedInUserRenewsTheTokenLoadsTheProfileAndPicksALocation() {
        // The state a sign-in of an earlier run leaves.
        val session = server.tokens.issue(101)
        // The Gson round trip turns the server's answer into the LoginResponseDto the app saves
        // after a real sign-in.
        GuestLoginHttpService.saveCredentials(Gson().fromJson(Gson().toJson(server.tokens.answer(session, "asha@example.com", "Asha Shrestha")), LoginResponseDto::class.java))
        Util.setLoggedIn(true)

        val screen = launch { it is PreferredLocationActivity }

        assertTrue(screen is PreferredLocationActivity)
        // The token was renewed: it differs from the saved one but still belongs to user 101.
        assertNotEquals(session.accessToken, Util.getUserCredentials()!!.accessToken)
        assertEquals(101, server.tokens.authorize("bearer " + Util.getUserCredentials()!!.accessToken)!!.userId)
        assertEquals("asha@example.com", Util.getUserInfo()!!.email)
        assertEquals(layoutCount(), Select().from(HomeCategoryItems::class.java).execute<HomeCategoryItems>().size)
    }

    @Test
    fun aRefusedRefreshTokenStartsOverAsANewGuest() {
        storeLocation()
        // The stale session belongs to no user, as a guest's does.
        val stale = server.tokens.issue(null)
        GuestLoginHttpService.saveCredentials(Gson().fromJson(Gson().toJson(server.tokens.answer(stale, null, null)), LoginResponseDto::class.java))
        // Spending the refresh token here makes the server refuse the app's own refresh.
        server.tokens.refresh(stale.refreshToken)

        // Stops on the alert rather than on a screen, so the test can answer it.
        launch { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The refresh token is invalid.", shadowOf(alert).message)
        // Confirming starts over as a new guest, and follow picks up the activities that started.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val screen = follow { it is MainActivity }

        assertTrue(screen is MainActivity)
        assertNotNull(server.tokens.authorize("bearer " + Util.getUserCredentials()!!.accessToken))
    }

    @Test
    fun maintenanceShowsItsScreenAndComingBackRunsTheStartAgain() {
        storeLocation()
        // Switched on before launch so the start's first request meets it.
        server.maintenance = true
        val screen = launch { it is MaintenanceModeActivity }
        assertTrue(screen is MaintenanceModeActivity)

        server.maintenance = false
        // Drives the maintenance screen through a restart, as when the user comes back to it. That
        // runs the start again, now without maintenance.
        current!!.pause().stop().restart().start().resume()
        val next = follow { it is MainActivity }

        assertTrue(next is MainActivity)
        assertNotNull(Util.getUserCredentials())
    }
}
