/*
 * Validates form input for two screens and relays a REST request once an access token is
 * available. The string constructor stores three field values, a presenter and a kind; run checks
 * the fields, shows or hides each field error, and when all pass hands a follow-up action to the
 * presenter through ifViewAttached. The context constructor fixes kind to 2 and stores the
 * handler, context, url and params in the same generic slots, which onTokenReceived casts back.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.feature.shared.base.ifViewAttached
import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.UpdateProfile
import com.app.foodmandu.model.changePassword.ChangePasswordRequest
import com.app.foodmandu.mvpArch.feature.updateProfile.SaveDetailViewAction
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileView
import com.app.foodmandu.network.FoodManduRestClient
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import java.util.regex.Pattern

/**
 * Kind 0 validates the change-password form, other kinds validate the update-profile form.
 * Built from a context, it sends an authenticated request once the access token arrives.
 */
class FormValidationAction<V : MvpView> : MvpBasePresenter.ViewAction<V>, FoodManduRestClient.AccessTokenTaskCompleteListener {

    /**
     * The slots mean different things per constructor: text is a password, first name or url;
     * secondValue a string or the response handler; thirdValue a string or the Context; receiver a
     * presenter or the params.
     */
    private val kind: Int
    private val text: String
    private val secondValue: Any
    private val thirdValue: Any
    private val receiver: Any


    constructor(context: Context, handler: AsyncHttpResponseHandler, params: RequestParams, url: String) {

        this.kind = 2
        this.secondValue = handler
        this.thirdValue = context
        this.text = url
        this.receiver = params
    }

    /**
     * The casts in run need the presenter and view to match the kind: a ChangePasswordPresenter
     * with kind 0, an UpdateProfilePresenter otherwise; a mismatch throws ClassCastException.
     */
    constructor(text: String, secondValue: String, thirdValue: String, presenter: BasePresenter<*>, kind: Int) {

        this.kind = kind
        this.text = text
        this.secondValue = secondValue
        this.thirdValue = thirdValue
        this.receiver = presenter
    }


    override fun run(view: V) {
        when (kind) {
            0 -> {
                view as ChangePasswordView
                val oldPassword = text
                val newPassword = secondValue as String
                val confirmPassword = thirdValue as String
                val presenter = receiver as ChangePasswordPresenter
                // valid gathers failures so every field's error is shown or hidden in one pass
                // instead of stopping at the first.
                var valid = true

                if (oldPassword.isEmpty()) {
                    view.showOldPasswordError()

                    valid = false
                } else {
                    view.hideOldPasswordError()
                }

                // Lengths 0 to 5 fail: "abc12" (5) shows the error, "abc123" (6) hides it.
                if (newPassword.isEmpty() || newPassword.length < 6) {
                    view.showNewPasswordError()
                    valid = false
                } else {
                    view.hideNewPasswordError()
                }

                if (confirmPassword.isEmpty() || confirmPassword.length < 6) {
                    view.showConfirmError()

                    valid = false
                } else {
                    view.hideConfirmError()
                }

                // Matching is checked only after all three fields pass, so the retype error is
                // left untouched while any field error is showing.
                if (valid) {

                    if (newPassword == confirmPassword) {
                        view.hideRetypeError()
                        val changePasswordRequest = ChangePasswordRequest(oldPassword, newPassword, confirmPassword)
                        presenter.ifViewAttached(DoChangePasswordAction(presenter, changePasswordRequest))
                    } else {
                        view.showRetypeError()
                    }
                }
            }
            else -> {
                view as UpdateProfileView
                val firstName = text
                val lastName = secondValue as String
                val phone = thirdValue as String
                val presenter = receiver as UpdateProfilePresenter
                // Any single listed symbol anywhere in the phone string matches: "98-1234567" has
                // 10 characters but is rejected for the dash.
                val pattern = Pattern.compile("[\$&+,:;=\\\\?@#|/'<>.^*()%!-]")
                var valid = true

                if (firstName.isEmpty() || firstName.length < 3) {
                    view.showFirstNameError()
                    valid = false
                }

                if (lastName.isEmpty() || lastName.length < 3) {
                    view.showLastNameError()
                    valid = false
                }

                // The phone number needs at least 10 characters, no special characters and no spaces
                if (phone.isEmpty() || phone.length < 10) {
                    view.showPhoneError()
                    valid = false
                } else if (pattern.matcher(phone).find() || phone.contains(" ")) {
                    view.showInvalidPhoneError()
                    valid = false
                }

                // The full name is first and last joined by one space: "Aaa" and "Bbb" give "Aaa
                // Bbb".
                if (valid) {
                    view.showProgress()
                    val updateProfile = UpdateProfile("$firstName $lastName", phone, firstName, lastName)
                    presenter.ifViewAttached(SaveDetailViewAction(presenter, updateProfile))
                }
            }
        }


    }

    /**
     * An empty token fails through the handler with 401 and a fixed message instead of sending;
     * the casts hold only for the context-built instance.
     */
    override fun onTokenReceived(accessToken: String) {
        val client = FoodManduRestClient.apiClient
        val handler = secondValue as AsyncHttpResponseHandler

        if (accessToken.isEmpty()) {
            handler.onFailure(401, "Something went wrong. Please try again.", Throwable())
        } else {
            FoodManduRestClient.sendAuthenticatedRequest(thirdValue as Context, handler, receiver as RequestParams, text)
        }
    }
}
