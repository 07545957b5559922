/*
 * Drives the change-password screen. onCreateView builds the binding by hand, throwing if a
 * required view is missing. onViewCreated sets up the toolbar and the button listener, which needs
 * that binding. A click reads the old, new and confirm fields and hands them to
 * FormValidationAction through presenter.ifViewAttached, so nothing runs when no view is attached.
 * The presenter side answers through the ChangePasswordView callbacks: they show or hide the field
 * errors, report the result and clear the fields after a status of 200 with a message.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.feature.shared.base.ifViewAttached
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentChangePasswordBinding
import com.app.foodmandu.databinding.ToolbarBasicNewBinding
import com.app.foodmandu.model.listener.ChangePasswordListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.util.Util
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

class ChangePasswordFragment : MasterFragmentNew<ChangePasswordView, ChangePasswordPresenter>(), ChangePasswordView, ChangePasswordListener {

    var binding: FragmentChangePasswordBinding? = null

    /**
     * Views are checked in a fixed order and missingId follows the current one. The first absent
     * view ends the method with a NullPointerException naming its resource. The root must also be
     * a LinearLayout, or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val localView = layoutInflater.inflate(R.layout.fragment_change_password, null, false)

        // Id of the view that is checked last, reported when it is missing
        var missingId = R.id.btn_change
        val changeButton = ViewBindings.findChildViewById<Button>(localView, R.id.btn_change)
        if (changeButton != null) {
            missingId = R.id.et_confirm_password
            val etConfirmPassword = ViewBindings.findChildViewById<EditText>(localView, R.id.et_confirm_password)
            if (etConfirmPassword != null) {
                missingId = R.id.et_new_password
                val etNewPassword = ViewBindings.findChildViewById<EditText>(localView, R.id.et_new_password)
                if (etNewPassword != null) {
                    missingId = R.id.et_old_password
                    val etOldPassword = ViewBindings.findChildViewById<EditText>(localView, R.id.et_old_password)
                    if (etOldPassword != null) {
                        val linearLayout = localView as LinearLayout
                        missingId = R.id.toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(localView, R.id.toolbar)
                        if (toolbarView != null) {
                            // The toolbar is an included layout, so it gets its own binding, built
                            // from the found view.
                            val toolbarBasicNewBinding = ToolbarBasicNewBinding.bind(toolbarView)
                            missingId = R.id.tv_error_confirm
                            val tvErrorConfirm = ViewBindings.findChildViewById<TextView>(localView, R.id.tv_error_confirm)
                            if (tvErrorConfirm != null) {
                                missingId = R.id.tv_error_new_pwd
                                val tvErrorNewPwd = ViewBindings.findChildViewById<TextView>(localView, R.id.tv_error_new_pwd)
                                if (tvErrorNewPwd != null) {
                                    missingId = R.id.tv_error_old_pwd
                                    val tvErrorOldPwd = ViewBindings.findChildViewById<TextView>(localView, R.id.tv_error_old_pwd)
                                    if (tvErrorOldPwd != null) {
                                        missingId = R.id.tv_error_re_type_pwd
                                        val tvErrorRetypePwd = ViewBindings.findChildViewById<TextView>(localView, R.id.tv_error_re_type_pwd)
                                        if (tvErrorRetypePwd != null) {
                                            binding = FragmentChangePasswordBinding(linearLayout, changeButton, etConfirmPassword, etNewPassword, etOldPassword,
                                                    toolbarBasicNewBinding, tvErrorConfirm, tvErrorNewPwd, tvErrorOldPwd, tvErrorRetypePwd)

                                            return linearLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = localView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The toolbar icon acts as back navigation. initClickListener must run after onCreateView has
     * set binding; if binding is null, no click listener is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.icon?.visibility = View.VISIBLE
        binding?.toolbar?.icon?.setOnClickListener { activity?.onBackPressed() }
        binding?.toolbar?.title?.text = "Change Password"

        initClickListener()
    }

    override fun createPresenter(): ChangePasswordPresenter {
        return ChangePasswordPresenter()
    }

    /**
     * Shows the server's message text. When the dialog's callback runs, the fragment goes back the
     * same way as the toolbar icon.
     */
    override fun onPasswordChanged(generalSuccessResponse: GeneralSuccessResponse?) {
        Util.showMessageDialog(context, generalSuccessResponse?.msgText) { activity?.onBackPressed() }
    }

    /**
     * The progress dialog is hidden before any branch. A status of 200 with a non-empty message
     * shows it and clears all three fields. A 401 shows the confirm dialog whatever the message.
     * Every other case shows the message as a toast, including a 200 with an empty message.
     */
    override fun setChangePasswordStatus(message: String?, status: Int) {
        Util.hideProgressDialog()
        if (!TextUtils.isEmpty(message) && status == 200) {
            Util.showMessage(context, message)
            binding?.etOldPassword?.setText("")
            binding?.etNewPassword?.setText("")
            binding?.etConfirmPassword?.setText("")
        } else if (status == 401) {

            showConfirmDialog()
        } else {
            showToast(message)
        }
    }

    override fun showOldPasswordError() {
        binding?.tvErrorConfirm?.text = context?.resources?.getString(R.string.error_old_password)
        binding?.tvErrorConfirm?.visibility = View.VISIBLE
    }

    /**
     * GONE removes this error's space from the layout. The other hide methods use INVISIBLE, which
     * keeps the space and so leaves the form's position unchanged.
     */
    override fun hideOldPasswordError() {
        binding?.tvErrorConfirm?.visibility = View.GONE
    }

    override fun showNewPasswordError() {
        binding?.tvErrorReTypePwd?.text = context?.resources?.getString(R.string.error_new_password)
        binding?.tvErrorReTypePwd?.visibility = View.VISIBLE
    }

    override fun hideNewPasswordError() {
        binding?.tvErrorReTypePwd?.visibility = View.INVISIBLE
    }

    override fun showRetypeError() {
        binding?.tvErrorOldPwd?.text = context?.resources?.getString(R.string.error_confirm_password)
        binding?.tvErrorOldPwd?.visibility = View.VISIBLE
    }

    override fun hideRetypeError() {
        binding?.tvErrorOldPwd?.visibility = View.INVISIBLE
    }

    override fun showConfirmError() {
        binding?.tvErrorNewPwd?.text = context?.resources?.getString(R.string.error_confirm_password)
        binding?.tvErrorNewPwd?.visibility = View.VISIBLE
    }

    override fun hideConfirmError() {
        binding?.tvErrorNewPwd?.visibility = View.INVISIBLE
    }

    /**
     * throttleFirst lets one click through and drops any others for the next 1000 ms. Taps at 0,
     * 400 and 1200 ms lead to two validations: the first and the third. The fields are read when
     * each click is handled, not when the listener is set.
     */
    fun initClickListener() {
        binding?.let {
            RxView.clicks(it.btnChange).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        val oldPassword = binding?.etOldPassword?.text.toString()
                        val newPassword = binding?.etNewPassword?.text.toString()
                        val confirmPassword = binding?.etConfirmPassword?.text.toString()
                        presenter.ifViewAttached(FormValidationAction(oldPassword, newPassword, confirmPassword, presenter, 0))
                    }
        }
    }
}
