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
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.server.findUser

/** Email and password login and Google sign-in on the login screen, as the app opens it. */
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
        assertTrue(runUntil { Util.isLoggedIn() && Prefs.getString("prefs_fmd_profile_name", "") == "Asha Shrestha" })
        assertEquals(LoginType.Type.FOODMANDU, LoginType.getLoginType())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        logIn(openLogin(), "asha@example.com", "wrong")
        runUntil(2_000) { Util.isLoggedIn() }
        assertFalse(Util.isLoggedIn())
        assertNotNull(findUser(server, 101))
    }

    @Test
    fun anEmptyPasswordIsCaughtBeforeAnyRequest() {
        val activity = openLogin()
        logIn(activity, "asha@example.com", "")
        runUntil(500) { false }
        assertEquals(activity.getString(R.string.error_invalid_password), activity.findViewById<EditText>(R.id.password).error?.toString())
        assertFalse(Util.isLoggedIn())
    }

    /** The Google account picker (not present here) answers with the chosen account, as its result intent carries it. */
    @Test
    fun socialLoginWithGoogle() {
        val activity = openLogin()
        activity.findViewById<View>(R.id.sign_in_google).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.fromAccount(Account("asha@example.com", "com.google"))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertTrue(runUntil { Util.isLoggedIn() && Util.getUserInfo()?.email == "asha@example.com" })
        assertEquals(LoginType.Type.GOOGLE, LoginType.getLoginType())
    }
}
