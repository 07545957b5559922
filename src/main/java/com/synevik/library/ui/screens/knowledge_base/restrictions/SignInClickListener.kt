/*
 * Handles a sign-in tap: it hides the keyboard, reads the password from the fragment's binding and
 * starts sign-in.
 */
package com.synevik.library.ui.screens.knowledge_base.restrictions

import android.view.View

import com.synevik.library.utils.extensions.hideKeyboard

internal class SignInClickListener(
    private val fragment: HcKbAuthenticationFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(fragment) {
            requireContext().hideKeyboard()
            // Null text becomes an empty string, so an empty password is still sent to the view
            // model.
            val password = binding!!.passwordInput.text?.toString() ?: ""

            viewModel.signIn(password)
        }
    }

}
