/*
 * Opens the login screen, taps its forgot-password control and reaches the dialog that the login
 * fragment hosts in its child fragment manager, then reads the server's passwordResets list. With
 * an email filled in, exactly one reset is stored for it and the dialog leaves. With an empty
 * email, the list stays empty and the dialog stays added.
 */
package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import android.view.View
import android.widget.EditText
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.account.SignedInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The login screen's forgot-password dialog asks the server for a reset link. */
class ForgotPasswordTest : SignedInTestBase() {

    private fun openDialog(): ForgotPasswordDialogFragment {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.forgot_password).performClick()
        val login = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().first()
        // The dialog is added asynchronously, so the test waits for its view before the cast and
        // the requireView calls that follow.
        assertTrue(runUntil { login.childFragmentManager.fragments.firstOrNull()?.view != null })
        return login.childFragmentManager.fragments.first() as ForgotPasswordDialogFragment
    }

    /**
     * Collects the emails of all stored resets. orEmpty gives an empty list when the server has no
     * passwordResets array yet, so the empty case still compares equal.
     */
    private fun resets() = server.data.getAsJsonArray("passwordResets")?.map { it.asJsonObject.get("email").asString }.orEmpty()

    @Test
    fun aResetLinkIsRequested() {
        val dialog = openDialog()
        dialog.requireView().findViewById<EditText>(R.id.email_edit_text).setText("asha@example.com")
        dialog.requireView().findViewById<View>(R.id.text_button).performClick()
        assertTrue(runUntil { resets() == listOf("asha@example.com") })
        assertTrue(runUntil { !dialog.isAdded })
    }

    @Test
    fun anEmptyEmailSendsNothing() {
        val dialog = openDialog()
        dialog.requireView().findViewById<View>(R.id.text_button).performClick()
        // One second of polling with a condition that never holds gives any request time to arrive
        // before the test checks that none did.
        runUntil(1_000) { false }
        assertEquals(emptyList<String>(), resets())
        assertTrue(dialog.isAdded)
    }
}
