/*
 * Shows a title-less dialog with a transparent background, where the user enters an e-mail to
 * request a password reset. Taps on the send button are throttled and pass the trimmed text to the
 * presenter, which validates and sends it. The presenter then calls back into this view to show
 * the empty or invalid e-mail error, or a success message that also dismisses the dialog. Each
 * resume logs a screen view.
 */
package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.app.foodmandu.R
import com.app.foodmandu.databinding.ChangePasswordFragmentDialogBinding
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.base.BaseDialogFragmentNew
import com.app.foodmandu.model.response.GeneralSuccessMessageResponse
import com.app.foodmandu.util.Util
import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

class ForgotPasswordDialogFragment : BaseDialogFragmentNew<ForgotPasswordDialogView, ForgotPasswordDialogPresenter>(), ForgotPasswordDialogView {

    private var binding: ChangePasswordFragmentDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChangePasswordFragmentDialogBinding.inflate(layoutInflater)
        // Window features must be requested before the window's content is added, so this runs
        // while the view is still being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        val tagName = getString(R.string.screen_forgot_password)
        // The helper is created on the first resume and reused on later ones.
        if (analyticsHelper == null) {
            analyticsHelper = FirebaseAnalyticsHelper(context)
        }
        analyticsHelper!!.logScreenView(tagName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // throttleFirst keeps only the first click in each one-second window, so a quick
            // double tap sends one request. The e-mail field is read when the click arrives, not
            // when subscribing.
            RxView.clicks(it.textButton)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe { presenter?.resetPassword(binding?.emailEditText?.text.toString().trim()) }
        }

        binding?.let {
            RxView.clicks(it.closeButton)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe { dismissAllowingStateLoss() }
        }

    }

    override fun onPasswordResetSucceeded(response: GeneralSuccessMessageResponse?) {
        Util.showSuccessMessage(context, response?.message)
        // dismissAllowingStateLoss lets the dialog close even if the response arrives after the
        // host's state has been saved.
        dismissAllowingStateLoss()
    }

    override fun showEmptyEmailError() {
        Util.showErrorMessage(activity, getString(R.string.error_email_empty))
    }

    override fun showInvalidEmailError() {
        Util.showErrorMessage(activity, getString(R.string.error_email_invalid))
    }

    override fun createPresenter(): ForgotPasswordDialogPresenter {
        return ForgotPasswordDialogPresenter()
    }
}
