/*
 * Exercises login on a freshly built LoginActivity in each test and asserts on stored state rather
 * than screens: Util.isLoggedIn, the saved user info, LoginType and Prefs, plus the server's users
 * for sign-up. The email path fills the email and password fields and taps login. Sign-up first
 * fills the six registration fields on the same activity. Google and Facebook sign-in capture the
 * activity the screen starts for a result and answer it through the shadow classes configured on
 * those tests.
 */
package com.app.foodmandu.mvpArch.feature.login

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.foodmandu.model.LoginType
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.account.SignedInTestBase
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import com.app.foodmandu.testing.FacebookHost
import com.app.foodmandu.testing.GoogleAuthHost
import com.facebook.FacebookActivity
import org.json.JSONObject
import org.robolectric.shadows.ShadowToast
import stubs.server.findUser

/** Email and password login and Google and Facebook sign-in on the login screen, as the app opens it. */
class LoginTest : SignedInTestBase() {

    private fun openLogin() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun logIn(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.login_button).performClick()
    }

    @Test
    fun loginWithEmailAndPassword() {
        logIn(openLogin(), "asha@example.com", "secret123")
        // Both conditions are polled together because the login flag and the stored profile name
        // may be set at different moments.
        assertTrue(runUntil { Util.isLoggedIn() && Prefs.getString("prefs_fmd_profile_name", "") == "Asha Shrestha" })
        assertEquals(LoginType.Type.FOODMANDU, LoginType.getLoginType())
        // The profile is loaded after the token.
        assertTrue(runUntil { Util.getUserInfo()?.userAddresses?.map { it.address1 } == listOf("Thamel Marg 12") })
    }

    @Test
    fun aWrongPasswordIsRefused() {
        logIn(openLogin(), "asha@example.com", "wrong")
        // showedToast matches any toast shown during the test, not only the latest one.
        assertTrue(runUntil { ShadowToast.showedToast("The user name or password is incorrect.") })
        assertFalse(Util.isLoggedIn())
    }

    private fun signUp(email: String) {
        val activity = openLogin()
        activity.findViewById<View>(R.id.sign_up_button).performClick()
        // The registration form appears in the same activity, so the test waits for first_name
        // before filling its fields.
        assertTrue(runUntil { activity.findViewById<View>(R.id.first_name) != null })
        mapOf(R.id.first_name to "Ram", R.id.last_name to "Thapa", R.id.email to email, R.id.phone to "9801234567",
            R.id.password to "pass1234", R.id.confirm_password to "pass1234").forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
        activity.findViewById<View>(R.id.submit).performClick()
    }

    @Test
    fun signUpThenLogIn() {
        signUp("ram@example.com")
        // The server starts with one user (the taken-email test counts one), and the new account
        // is looked up as id 102.
        assertTrue(runUntil { findUser(server, 102)?.get("email")?.asString == "ram@example.com" })

        logIn(openLogin(), "ram@example.com", "pass1234")
        assertTrue(runUntil { Util.isLoggedIn() && Util.getUserInfo()?.fullName == "Ram Thapa" })
    }

    @Test
    fun aTakenEmailIsRefusedOnSignUp() {
        signUp("asha@example.com")
        assertTrue(runUntil { ShadowToast.showedToast("An account with this email already exists.") })
        // The count is still one, so the refused sign-up added no user.
        assertEquals(1, server.data.getAsJsonArray("users").size())
    }

    @Test
    fun anEmptyPasswordIsCaughtBeforeAnyRequest() {
        val activity = openLogin()
        logIn(activity, "asha@example.com", "")
        // Half a second of polling with a never-true condition lets any request settle before the
        // field error and the logged-out state are checked.
        runUntil(500) { false }
        assertEquals(activity.getString(R.string.error_invalid_password), activity.findViewById<EditText>(R.id.password).error?.toString())
        assertFalse(Util.isLoggedIn())
    }

    /** The Google account picker (not present here) answers with the chosen account, as its result intent carries it. */
    @Test
    @Config(shadows = [GoogleAuthHost::class])
    fun socialLoginWithGoogle() {
        // The flag is cleared first, so the later wait proves this sign-in set it again.
        LocationPreference.isDeliveryAvailable = false
        val activity = openLogin()
        activity.findViewById<View>(R.id.sign_in_google).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.fromAccount(Account("asha@example.com", "com.google"))
        // Passing the captured request intent lets the shadow match the screen's request code, so
        // the result reaches its result handler.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertTrue(runUntil { Util.isLoggedIn() && Util.getUserInfo()?.email == "asha@example.com" })
        assertEquals(LoginType.Type.GOOGLE, LoginType.getLoginType())
        // The user's cart is loaded with the new token after the profile.
        assertTrue(runUntil { LocationPreference.isDeliveryAvailable })
    }

    /** Facebook's login screen (not present here) hands back the access token of the user who consents. */
    @Test
    @Config(shadows = [FacebookHost::class])
    fun socialLoginWithFacebook() {
        val activity = openLogin()
        activity.findViewById<View>(R.id.view_facebook).performClick()
        val login = shadowOf(activity).nextStartedActivityForResult
        // This confirms the Facebook button starts FacebookActivity before consent is simulated on
        // that intent.
        assertEquals(FacebookActivity::class.java.name, login.intent.component?.className)
        FacebookHost.consent(activity, login.intent, JSONObject().put("id", "90001").put("name", "Asha Shrestha").put("email", "asha@example.com"))
        assertTrue(runUntil { Util.isLoggedIn() && Util.getUserInfo()?.email == "asha@example.com" })
        assertEquals(LoginType.Type.FACEBOOK, LoginType.getLoginType())
        // The id from the consent JSON, 90001, is kept as the social user id.
        assertEquals("90001", Prefs.getString("pref_social_user_id", ""))
    }
}
