/*
 * Shows the sign-up form and acts as the SignUpView for SignUpPresenter. A throttled submit click
 * reads the six fields as strings and hands them to a SignUpFormAction through
 * presenter.ifViewAttached. That action validates the fields and may start the network request.
 * Results come back through the show* overrides, which put errors on fields, raise alerts or show
 * the server's message. The binding is set in onCreateView, and every later access uses safe
 * calls.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.SignupFragmentBinding
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.Util
import com.jakewharton.rxbinding.view.RxView
import app.message.handler.FragmentMessageCallback
import java.util.concurrent.TimeUnit
import rx.functions.Action1

class SignUpFragment : MasterFragmentNew<SignUpView, SignUpPresenter>(), SignUpView {
    /**
     * Assigned in onCreateView. All other members reach the views through this nullable reference.
     */
    var binding: SignupFragmentBinding? = null

    /** The manager holding this screen, popped once the sign-up went through. */
    val hostFragmentManager: FragmentManager?
        get() = fragmentManager
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container. The root returned here becomes the fragment's view,
        // which onViewCreated then configures.
        binding = SignupFragmentBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen logs the event again.
        logAnalyticsEvent("User Register")
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val keyboardUtils = KeyboardUtils(activity)
        keyboardUtils.setupUI(binding?.layout)
        binding?.toolbar?.icon?.visibility = View.VISIBLE
        binding?.toolbar?.title?.text = getString(R.string.title_sign_up)
        binding?.let {
            // throttleFirst lets the first click through and drops the others for 1000 ms, so a
            // double tap causes only one back press.
            RxView.clicks(it.toolbar.icon).throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
                .subscribe(Action1 { aVoid: Void? ->
                    activity?.onBackPressed()
                })
        }
        binding?.let {
            // The same one-second throttle stops a double tap from running validation twice and
            // sending two requests.
            RxView.clicks(it.submit).throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
                .subscribe(Action1 { aVoid: Void? ->
                    val email = binding?.email?.text.toString()
                    val firstName = binding?.firstName?.text.toString()
                    val lastName = binding?.lastName?.text.toString()
                    val phone = binding?.phone?.text.toString()
                    val password = binding?.password?.text.toString()
                    val confirmPassword = binding?.confirmPassword?.text.toString()
                    // The field values are read when the click happens. The action runs only while
                    // a view is attached.
                    presenter.ifViewAttached(
                        SignUpFormAction(
                            email,
                            password,
                            confirmPassword,
                            firstName,
                            lastName,
                            phone,
                            presenter
                        )
                    )
                })
        }

        binding?.phone?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The watcher only steps in once the text is longer than 10 characters. For example,
            // pasting "98-1234-56789" keeps the digits "98123456789" and trims them to
            // "9812345678".
            override fun afterTextChanged(s: Editable?) {
                if (null == s) {
                    return
                }
                if (s.length > 10) {
                    // The listener is detached while the text is rewritten, so setText does not
                    // call afterTextChanged again. It is reattached afterwards.
                    binding?.phone?.removeTextChangedListener(this)
                    val formatted = s.toString().replace("[^0-9]".toRegex(), "").take(10)
                    if (formatted != s.toString()) {
                        binding?.phone?.setText(formatted)
                        // After the replacement, the cursor is moved to the end of the new text.
                        binding?.phone?.setSelection(formatted.length)
                    }
                    binding?.phone?.addTextChangedListener(this)
                }
            }
        })

        // The hints are rendered from HTML so a coloured asterisk marks each field as required.
        // The legacy mode flag requires an API level that provides FROM_HTML_MODE_LEGACY.
        binding?.firstName?.setHint(Html.fromHtml(
            "First Name <font color='#FF0000'> *</font>",
            Html.FROM_HTML_MODE_LEGACY))
        binding?.lastName?.setHint(Html.fromHtml(
            "Last Name <font color='#FF0000'> *</font>",
            Html.FROM_HTML_MODE_LEGACY))
        binding?.phone?.setHint(Html.fromHtml(
            "Phone Number <font color='#FF0000'> *</font>",
            Html.FROM_HTML_MODE_LEGACY))
        binding?.email?.setHint(Html.fromHtml(
            "Email <font color='#FF0000'> *</font>",
            Html.FROM_HTML_MODE_LEGACY))
        binding?.password?.setHint(Html.fromHtml(
            "Password <font color='#FF0000'> *</font>",
            Html.FROM_HTML_MODE_LEGACY))
        binding?.confirmPassword?.setHint(Html.fromHtml(
            "Confirm Password <font color='#FF0000'> *</font>",
            Html.FROM_HTML_MODE_LEGACY))

    }

    /**
     * A fresh presenter is built whenever the base class asks for one.
     */
    override fun createPresenter():SignUpPresenter  = SignUpPresenter()

    override fun showFirstNameError() {
        binding?.firstName?.error = getString(R.string.msg_required)
    }

    override fun showLastNameError() {
        binding?.lastName?.error = getString(R.string.msg_required)
    }

    /**
     * The message resource comes from FormValidation through SignUpFormAction.
     */
    override fun showEmailError(messageResId: Int) {
        binding?.email?.error = getString(messageResId)
    }

    /**
     * The same message covers both an empty phone number and one of the wrong length.
     */
    override fun showPhoneError() {
        binding?.phone?.error =
            requireContext().resources.getString(R.string.error_invalid_phone_num)
    }

    override fun showPasswordError(messageResId: Int) {
        binding?.password?.error = getString(messageResId)
    }

    override fun showConfirmPasswordError(messageResId: Int) {
        binding?.confirmPassword?.error = getString(messageResId)
    }

    /**
     * The mismatch is shown as an alert, not as an error on a field.
     */
    override fun showPasswordMismatch() {
        showAlert(getString(R.string.password_does_not_match))
    }

    override fun showErrorMessage(message: String?) {
        showError(message)
    }

    /**
     * The response may be null, so msgText is read with a safe call.
     */
    override fun showResponse(response: GeneralSuccessResponse?) {
        Util.showMessage(context, response?.msgText, FragmentMessageCallback(this, 4))
    }
}
