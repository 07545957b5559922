/*
 * Drives the account tab of a signed-in user through its screens against the stub server, and
 * checks the result both on screen and in the server's stored user 101. Each test signs in and
 * opens the tab with the base class's helpers, then acts by clicking views. It then polls with
 * runUntil until the screen, the app's stored session or the server's data reaches the expected
 * state, because the app loads and saves asynchronously. Dialogs are answered through tapInDialog,
 * and fragments are found with the base class's fragment lookup.
 */
package com.app.foodmandu.mvpArch.feature.account

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountFragment
import com.app.foodmandu.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.findUser

/** The account tab's jobs, from the signed-in user's account screen. */
class AccountTest : SignedInTestBase() {

    /**
     * Reads user 101 from the server's data afresh on each call, so polls see the changes the app
     * makes; it is null once the account is deleted.
     */
    private fun user() = findUser(server, 101)

    /** Taps the button showing [text] in the dialog on top, once it shows. */
    private fun tapInDialog(text: String) {
        // The lookup is a lambda so that each poll searches the newest dialog again; before any
        // dialog shows, the chain of safe calls yields null.
        val button = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { viewWithText(it, text) } }
        assertTrue("dialog with $text", runUntil { button() != null })
        // The matching text view may sit inside a clickable row, so the click goes to its nearest
        // clickable ancestor.
        clickable(button()!!).performClick()
    }

    /** The account tab loads the full profile (the legacy user/FullProfile): the name with the reward points, and the phone. */
    @Test
    fun theAccountShowsTheFullProfile() {
        signIn()
        val main = openAccount()
        // The name and the reward points share one text, so the test waits for the whole string,
        // with its two spaces, to arrive from the profile load.
        assertTrue(runUntil { main.findViewById<TextView>(R.id.tv_full_name).text.toString() == "Asha Shrestha  (120rewards)" })
        assertEquals("9800000001", main.findViewById<TextView>(R.id.tv_phone_number).text.toString())
    }

    @Test
    fun anEditedProfileIsShownAfterReload() {
        signIn()
        val main = openAccount()
        main.findViewById<View>(R.id.tv_update_profile).performClick()
        assertTrue(runUntil { main.findViewById<EditText>(R.id.first_name_input)?.text?.toString() == "Asha" })
        main.findViewById<EditText>(R.id.first_name_input).setText("Ashika")
        main.findViewById<View>(R.id.update_button).performClick()
        // Saving must reach the server's copy of the user, not only the form on screen.
        assertTrue(runUntil { user()!!.get("firstName").asString == "Ashika" })

        // Popping the whole back stack returns to the account tab, so the form opened next is
        // built anew and reads the reloaded profile.
        main.supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        main.findViewById<View>(R.id.tv_update_profile).performClick()
        assertTrue(runUntil { fragment<UpdateProfileFragment>(main)?.view?.findViewById<EditText>(R.id.first_name_input)?.text?.toString() == "Ashika" })
    }

    @Test
    fun aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        signIn()
        val main = openAccount()
        main.findViewById<View>(R.id.tv_change_password).performClick()
        assertTrue(runUntil { fragment<ChangePasswordFragment>(main)?.view != null })
        fun change(old: String) {
            main.findViewById<EditText>(R.id.et_old_password).setText(old)
            main.findViewById<EditText>(R.id.et_new_password).setText("newsecret1")
            main.findViewById<EditText>(R.id.et_confirm_password).setText("newsecret1")
            main.findViewById<View>(R.id.btn_change).performClick()
        }
        change("wrong")
        assertTrue(runUntil { ShadowToast.showedToast("The current password is incorrect.") })
        // The refused attempt leaves the stored password as it was seeded.
        assertEquals("secret123", user()!!.get("password").asString)

        // The condition never holds, so this call only lets 1,100 ms pass before the second
        // attempt.
        runUntil(1_100) { false }
        change("secret123")
        assertTrue(runUntil { user()!!.get("password").asString == "newsecret1" })
    }

    @Test
    fun aDeletedAccountIsGoneAndTheAppIsAGuestAgain() {
        signIn()
        val main = openAccount()
        main.findViewById<View>(R.id.tv_update_profile).performClick()
        assertTrue(runUntil { main.findViewById<View>(R.id.delete_account_text) != null })
        main.findViewById<View>(R.id.delete_account_text).performClick()
        assertTrue(runUntil { main.findViewById<CheckBox>(R.id.check_box) != null })
        main.findViewById<CheckBox>(R.id.check_box).isChecked = true
        main.findViewById<View>(R.id.button).performClick()
        // Delete is pressed only once the reason list has its adapter, meaning the screen has
        // finished loading.
        assertTrue(runUntil { fragment<DeleteAccountFragment>(main)?.view?.findViewById<android.widget.Spinner>(R.id.reason_spinner)?.adapter != null })
        main.findViewById<View>(R.id.delete_button).performClick()
        assertTrue(runUntil { user() == null })
        tapInDialog("OK")
        // The app is signed out and has no stored profile, yet it still holds credentials: it has
        // fallen back to a guest session.
        assertTrue(runUntil { !Util.isLoggedIn() && Util.getUserInfo() == null && Util.getUserCredentials() != null })
        // The token the app now holds belongs to no user on the server.
        assertNull(server.tokens.authorize("bearer " + Util.getUserCredentials()!!.accessToken)!!.userId)
    }

    @Test
    fun loggingOutMakesTheAppAGuestAgain() {
        signIn()
        val main = openAccount()
        main.findViewById<View>(R.id.iv_logout).performClick()
        tapInDialog("Log out")
        // Logging out brings the main screen back to the login fragment.
        assertTrue(runUntil { fragment<LoginFragment>(main) != null && Util.getUserCredentials() != null })
        assertFalse(Util.isLoggedIn())
        assertNull(Util.getUserInfo())
        assertNull(server.tokens.authorize("bearer " + Util.getUserCredentials()!!.accessToken)!!.userId)
    }

    @Test
    fun aVendorMarkedOnItsScreenIsListedInFavouritesAndCanBeUnmarked() {
        signIn()
        // The vendor's screen, opened as the app opens a vendor.
        val checker = Robolectric.buildActivity(VendorTypeCheckerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VendorTypeCheckerActivity::class.java).putExtra("vendorId", "1")).setup().get()
        // The checker screen forwards to the vendor's screen by starting it, and the test builds
        // that started intent itself.
        assertTrue(runUntil { shadowOf(checker).peekNextStartedActivity() != null })
        val vendor = Robolectric.buildActivity(RestaurantDetailActivityK::class.java, shadowOf(checker).nextStartedActivity).setup().get()
        assertTrue(runUntil { vendor.restaurant != null })
        vendor.findViewById<View>(R.id.img_favourite).performClick()
        // Marking the vendor sends its id to the server, where the user's favourites become
        // exactly vendor 1.
        assertTrue(runUntil { user()!!.getAsJsonArray("favouriteVendorIds")?.map { it.asInt } == listOf(1) })

        val main = openAccount()
        main.findViewById<View>(R.id.tv_favourites).performClick()
        assertTrue(runUntil { viewWithText(main.window.decorView, "Himalayan Momo House") != null })
        val toasts = ShadowToast.shownToastCount()
        fragment<FavoritesFragment>(main)!!.requireView().findViewById<View>(R.id.check_image).performClick()
        assertTrue(runUntil { user()!!.getAsJsonArray("favouriteVendorIds").size() == 0 })
        // Unmarking tells nothing in a toast.
        assertEquals(toasts, ShadowToast.shownToastCount())
    }
}
