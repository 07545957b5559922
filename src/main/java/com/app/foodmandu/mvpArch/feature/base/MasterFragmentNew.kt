/*
 * Base Mosby MVP fragment that gives subclasses the shared `BaseView` behaviour: toasts, progress
 * dialogs, connectivity checks, maintenance and error routing, and navigation to order history,
 * login or a vendor screen. `onCreate` posts a `DetailNavEvent` on the default EventBus, caches
 * the host activity's fragment manager and creates the analytics helper. These calls need a host
 * activity to take effect; most of them pass the fragment's `context` straight to `Util` or
 * `Routes`. The companion's `setLoginType` stores the sign-in method as three mutually exclusive
 * preference flags. The `dialog` field holds the single confirm dialog, so a new one can replace
 * one that is still showing.
 */
package com.app.foodmandu.mvpArch.feature.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.app.foodmandu.R
import com.app.foodmandu.enums.AddressWhich
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.LoginType
import com.app.foodmandu.model.UserDetail
import com.app.foodmandu.model.event.DetailNavEvent
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import app.dispatch.ActionRouter
import org.greenrobot.eventbus.EventBus

abstract class MasterFragmentNew<V : MvpView, P : MvpPresenter<V>> : MvpFragment<V, P>(), BaseView {

    /**
     * Set only in `onCreate`, and only when an activity is attached; otherwise it stays null.
     */
    @JvmField
    var fragmentManager: FragmentManager? = null
    /**
     * Most recent dialog built by `showConfirmDialog`, kept so a dialog that is still visible can
     * be dismissed before the next one is shown.
     */
    @JvmField
    var dialog: SweetAlertDialog? = null

    /**
     * Created in `onCreate`. If `onCreate` returned early, `logAnalyticsEvent` creates it on first
     * use.
     */
    @JvmField
    var analyticsHelper: FirebaseAnalyticsHelper? = null

    companion object {

        /**
         * Clears the guest flag, then writes all three login-type flags so that exactly one is
         * true. For example, `FACEBOOK` gives google=false, facebook=true, foodmandu=false. Any
         * other type leaves the three flags as they were, but the guest flag is still cleared.
         */
        @JvmStatic
        fun setLoginType(type: LoginType.Type) {
            Util.setGuestUser(false)
            when (type) {
                LoginType.Type.GOOGLE -> {
                    Prefs.putBoolean("prefs_lg_type_google", true)
                    Prefs.putBoolean("prefs_lg_type_facebook", false)
                    Prefs.putBoolean("prefs_lg_type_foodmandu", false)
                }

                LoginType.Type.FACEBOOK -> {
                    Prefs.putBoolean("prefs_lg_type_google", false)
                    Prefs.putBoolean("prefs_lg_type_facebook", true)
                    Prefs.putBoolean("prefs_lg_type_foodmandu", false)
                }

                LoginType.Type.FOODMANDU -> {
                    Prefs.putBoolean("prefs_lg_type_google", false)
                    Prefs.putBoolean("prefs_lg_type_facebook", false)
                    Prefs.putBoolean("prefs_lg_type_foodmandu", true)
                }

                else -> {}
            }
        }
    }

    /**
     * `showError`, `showWarning` and `showInfo` all end in the same toast. Subclasses override
     * them to present each level differently.
     */
    open fun showError(m: String?) {
        showToast(m)
    }

    open fun showWarning(m: String?) {
        showToast(m)
    }

    /**
     * Skipped when the fragment has no context, for example after it is detached.
     */
    override fun hideLoading() {
        if (context != null) Util.hideLoading()
    }

    override fun showLoading() {
        Util.showProgressDialog(context, "")
    }

    override fun getActivityContext(): Context? = context

    open fun showInfo(m: String?) {
        showToast(m)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A logged-in user with a first-address detail triggers the event. A guest triggers it
        // regardless, so for a guest the posted detail may be null.
        if ((UserDetail.getUserDetail(AddressWhich.ADDRESS1) != null && Util.isLoggedIn())
                || Util.isGuestUser()) {
            EventBus.getDefault().post(DetailNavEvent(UserDetail.getUserDetail(AddressWhich.ADDRESS1)))
        }

        // Without a host activity, neither the fragment manager nor the analytics helper is set up
        // here.
        if (activity == null) return
        fragmentManager = activity?.supportFragmentManager

        analyticsHelper = FirebaseAnalyticsHelper(context)
    }

    /**
     * Opens the maintenance-mode screen with the given message. `onServiceUnavailable` routes
     * through this by default.
     */
    fun navigateTo(m: String?) {
        Routes.openMaintenanceMode(context, m)
    }

    open fun onServiceUnavailable(m: String?) {
        navigateTo(m)
    }

    override fun showToast(m: String?) {
        Util.showToast(context, m)
    }

    /**
     * Dismisses any confirm dialog still showing, then builds a new warning dialog. Its confirm
     * press is dispatched through `ActionRouter` bound to this fragment. The dialog is stored in
     * `dialog` before it is shown.
     */
    fun showConfirmDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismissWithAnimation()
        }

        SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).let {
            it.setTitleText(getString(R.string.sure))
            it.setContentText(getString(R.string.once_order_cant))
            it.setConfirmText(getString(R.string.yes))
            it.confirmClickListener = ActionRouter(this, 26)
            dialog = it
        }

        // Not cancelable, so a back press or an outside touch does not close it.
        dialog!!.setCancelable(false)

        dialog!!.show()
    }

    override fun isConnected(): Boolean {
        return Util.isNetworkAvailable(context)
    }

    fun showAlert(message: String?) {
        Util.showAlert(context, message)
    }

    override fun hideProgress() {
        Util.dismissProgressDialog()
    }

    /**
     * Offline calls return silently. Logged-in users get the order history; everyone else sees a
     * "login first" toast and the login fragment in the same container.
     */
    fun openOrderHistory() {
        if (!Util.isNetworkAvailable(context))
            return

        if (Util.isLoggedIn()) {
            Routes.replaceFragment(R.id.fragmentContainer,
                    context,
                    OrderHistoryFragmentNew(),
                    true)
        } else {
            Toast.makeText(context, getString(R.string.login_first), Toast.LENGTH_SHORT).show()
            Routes.replaceFragment(R.id.fragmentContainer,
                    context,
                    LoginFragment(),
                    true)
        }
    }

    /**
     * The session-expired flag is set only after the connectivity check passes, so an offline call
     * changes nothing. The vendor id travels as the `"vendorId"` extra.
     */
    fun openVendor(vendorId: String) {
        if (!Util.isNetworkAvailable(context))
            return

        BaseMvpActivity.sessionExpired = true

        val intent = Intent(context, VendorTypeCheckerActivity::class.java)
        intent.putExtra("vendorId", vendorId)

        if (activity != null) {
            activity?.startActivity(intent)

            activity?.overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_right_to_left)
        }
    }

    /**
     * `name` must not be null: the `!!` throws before anything is logged.
     */
    fun logAnalyticsEvent(name: String?) {
        if (analyticsHelper == null)
            analyticsHelper = FirebaseAnalyticsHelper(context)

        analyticsHelper?.logScreenView(name!!)
    }

    /**
     * 255 makes the toolbar background fully opaque. This only happens when the host is a
     * `BaseMvpActivity`.
     */
    fun resetToolbarAlpha() {
        if (activity is BaseMvpActivity<*, *>)
            (activity as BaseMvpActivity<*, *>).toolbar?.background?.setAlpha(255)
    }
}
