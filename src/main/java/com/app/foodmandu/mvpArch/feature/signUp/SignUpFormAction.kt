/*
 * Checks the sign-up form field by field against the view, putting an error on each invalid field.
 * It keeps checking after a failure, so one pass reports every problem. Only when all fields pass
 * and the two passwords are equal does it build a Signup tagged "Android" and queue
 * SignUpRequestAction through the presenter.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.Signup
import com.app.foodmandu.util.FormValidation
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class SignUpFormAction(
    private val email: String,
    private val password: String,
    private val confirmPassword: String,
    private val firstName: String,
    private val lastName: String,
    private val phone: String,
    private val presenter: SignUpPresenter
) : MvpBasePresenter.ViewAction<SignUpView> {
    override fun run(signUpView: SignUpView) {
        // A flag is used instead of an early return, so every invalid field gets its error at
        // once.
        var formValid = true

        val emailValidation = FormValidation.validateEmail(email)
        if (!emailValidation.isValid) {
            formValid = false
            signUpView.showEmailError(emailValidation.messageResId)
        }
        val passwordValidation = FormValidation.validatePassword(password)
        if (!passwordValidation.isValid) {
            formValid = false
            signUpView.showPasswordError(passwordValidation.messageResId)
        }
        // The confirmation is checked against the password format rules only; whether it equals
        // the password is checked further down.
        val confirmPasswordValidation = FormValidation.validatePassword(confirmPassword)
        if (!confirmPasswordValidation.isValid) {
            formValid = false
            signUpView.showConfirmPasswordError(confirmPasswordValidation.messageResId)
        }
        if (firstName.isEmpty()) {
            formValid = false
            signUpView.showFirstNameError()
        }
        if (lastName.isEmpty()) {
            formValid = false
            signUpView.showLastNameError()
        }
        // This passes only when the text is exactly 10 characters long. For example, "98123"
        // fails. Digits are not checked here, because the fragment's watcher strips non-digits.
        if (phone.isEmpty()||phone.length!=10) {
            formValid = false
            signUpView.showPhoneError()
        }
        if (formValid) {
            // The mismatch alert can appear only after every field is valid, so field errors
            // always come first.
            if (password == confirmPassword) {
                val signup = Signup(
                    email,
                    password,
                    confirmPassword,
                    phone,
                    firstName,
                    lastName,
                    "Android"
                )
                // The request is sent as a separate view action, so it runs only if a view is
                // still attached at that point.
                presenter.ifViewAttached(SignUpRequestAction(presenter, signup))
            } else {
                signUpView.showPasswordMismatch()
            }
        }
    }
}
