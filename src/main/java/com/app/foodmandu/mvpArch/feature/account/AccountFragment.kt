/*
 * Shows the account screen: a profile header filled from a profile request, and menu rows that
 * each open a feature screen or the login screen. onCreateView inflates the layout and keeps the
 * view binding. onViewCreated wires throttled click streams, sets the profile image by login type
 * and, when logged in, asks UserProfileHttpService to load the profile with this fragment as
 * listener. The reply arrives in onGetUserProfile, which fills the header or reacts to a lost
 * login, while guest login results arrive in setGuestLoginStatus.
 */
package com.app.foodmandu.mvpArch.feature.account

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentAccountBinding
import com.app.foodmandu.enums.SortByType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.UserProfileHttpService
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.LoginType
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.listener.GuestLoginHttpListener
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.util.DialogClickListener
import com.app.foodmandu.util.ImageLoadUtils
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.show
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import app.util.callbacks.MultiModeCallback
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

class AccountFragment : MasterFragmentNew<AccountView, AccountPresenter>(), AccountView,
    UserProfileListener.UserProfileGetListener, GuestLoginHttpListener {

    /**
     * Valid only between onCreateView and onDestroyView; every use goes through a safe call, so
     * callbacks that arrive after the view is destroyed do nothing.
     */
    private var binding: FragmentAccountBinding? = null

    /**
     * Container that the menu rows replace their target fragments into.
     */
    val containerId: Int = R.id.fragmentContainer

    /**
     * Only refreshes the notification badge; the safe cast makes this do nothing when the host is
     * not MainActivity.
     */
    override fun navigateToHome() {
        (activity as? MainActivity)?.updateNotificationBadge()
    }

    override fun createPresenter(): AccountPresenter = AccountPresenter()

    /**
     * Sets the shared BaseMvpActivity session flag, then adds LoginFragment over the container
     * rather than replacing what is there.
     */
    fun openLoginScreen(withAnimation: Boolean) {
        BaseMvpActivity.sessionExpired = true
        Routes.addFragment(R.id.fragmentContainer, requireContext(), LoginFragment(), withAnimation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_account, container, false)
        binding = FragmentAccountBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held while the fragment
        // itself stays alive on the back stack.
        binding = null
    }

    override fun onGetUserProfile(userInfo: UserInfo?, status: Int, message: String?) {
        // Hidden first so the progress dialog closes on every outcome, including the error paths
        // below.
        Util.hideProgressDialog()
        // A 401 status or a case-insensitive noLogin message is treated as a lost login and shows
        // the confirm dialog instead of the profile.
        if (status == 401 || message.equals("noLogin", ignoreCase = true)) {
            showConfirmDialog()
        } else {
            if (status == 200) {
                // A 200 reply with null userInfo leaves the header unchanged.
                if (userInfo != null) {
                    if (userInfo.totalLoyaltyPoints > 0) {
                        // Example: a name AB with 5 points gives "AB  (5rewards)", length 14; the
                        // span runs from index 2 to 14, colouring the spaces, brackets and points
                        // green while the name keeps its normal colour.
                        val text = SpannableString(
                            "${userInfo.fullName}  (${userInfo.totalLoyaltyPoints}rewards)"
                        )
                        text.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_green_dark
                                )
                            ), userInfo.fullName.length, text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding?.tvFullName?.text = text
                    } else {
                        binding?.tvFullName?.text = userInfo.fullName
                    }

                    val phoneNumber = userInfo.phoneNumber
                    // The phone row is shown only for a non-null, non-empty number and hidden in
                    // every other case.
                    if (phoneNumber != null && phoneNumber.isNotEmpty()) {
                        binding?.tvPhoneNumber?.text = phoneNumber
                        binding?.layoutPhone.show()
                    } else {
                        binding?.layoutPhone.hide()
                    }

                    binding?.tvEmail?.text = userInfo.email
                }
            } else {
                // Any other status shows the server message and leaves the screen by popping the
                // back stack.
                Util.showToast(context, message)
                fragmentManager?.popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Util.shouldHideAccountSection()) {
            binding?.layoutAccountSection?.visibility = View.GONE
        } else {
            binding?.layoutAccountSection?.visibility = View.VISIBLE
        }

        binding?.let {
            // throttleFirst lets the first click through and drops further clicks for one second,
            // so a double tap cannot open the same screen twice. The same pattern guards each row
            // below; without network the click is ignored, and when logged out it opens login
            // instead.
            RxView.clicks(it.tvUpdateProfile)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(AccountFunctionWrapper({ _: Void? ->
                    if (Util.isNetworkAvailable(context)) {
                        if (Util.isLoggedIn()) {
                            // Unlike the other rows, this one commits directly on the activity's
                            // fragment manager, replacing with a tag and adding to the back stack
                            // so Back returns here.
                            val currentActivity = activity as AppCompatActivity?
                            currentActivity?.supportFragmentManager?.commit {
                                replace<UpdateProfileFragment>(containerId, "UpdateProfileFragment")
                                addToBackStack(null)
                            }
                        } else {
                            openLoginScreen(true)
                        }
                    }
                }, 0))
        }

        binding?.let {
            RxView.clicks(it.tvFavourites)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(AccountFunctionWrapper({ _: Void? ->
                    if (Util.isNetworkAvailable(context)) {
                        if (Util.isLoggedIn()) {
                            Routes.replaceFragment(
                                containerId,
                                context, FavoritesFragment(), true
                            )
                        } else {
                            openLoginScreen(true)
                        }
                    }
                }, 1))
        }

        binding?.let {
            RxView.clicks(it.tvOrderHistory)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(AccountFunctionWrapper({ _: Void? -> openOrderHistory() }, 2))
        }

        binding?.let {
            RxView.clicks(it.tvDeliveryAddress)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(AccountFunctionWrapper({ _: Void? ->
                    if (Util.isNetworkAvailable(context)) {
                        if (Util.isLoggedIn()) {
                            Routes.replaceFragment(
                                containerId,
                                context,
                                ManageDeliveryAddressFragment(),
                                true
                            )
                        } else {
                            openLoginScreen(true)
                        }
                    }
                }, 3))
        }

        binding?.let {
            RxView.clicks(it.tvChangePassword)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(AccountFunctionWrapper({ _: Void? ->
                    if (Util.isNetworkAvailable(context)) {
                        if (Util.isLoggedIn()) {
                            Routes.replaceFragment(containerId, context, ChangePasswordFragment(), true)
                        } else {
                            openLoginScreen(true)
                        }
                    }
                }, 4))
        }

        binding?.let {
            RxView.clicks(it.tvVoucherVault)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(AccountFunctionWrapper({ _: Void? ->
                    if (Util.isNetworkAvailable(context)) {
                        if (Util.isLoggedIn()) {
                            // Sets the session flag, as openLoginScreen does, before leaving for
                            // VoucherVaultActivity, which starts as a separate activity rather
                            // than a fragment.
                            val context = requireContext()
                            BaseMvpActivity.sessionExpired = true
                            context?.startActivity(Intent(context, VoucherVaultActivity::class.java))
                        } else {
                            openLoginScreen(true)

                        }
                    }
                }, 5))
        }

        binding?.let {
            RxView.clicks(it.toolbarAccount.ivLogout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(AccountFunctionWrapper({ _: Void? ->
                    val logoutHandler = LogoutMessageHandler(this)
                    val sweetAlertDialog =
                        SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    sweetAlertDialog.setTitleText("Confirm Logout")
                    sweetAlertDialog.setContentText("Are you sure you want to log out?")
                    sweetAlertDialog.setCancelText("No")
                    sweetAlertDialog.setConfirmText("Log out")
                    sweetAlertDialog.showCancelButton()
                    sweetAlertDialog.showContentText()
                    sweetAlertDialog.cancelClickListener = MultiModeCallback(21)
                    sweetAlertDialog.confirmClickListener = DialogClickListener(logoutHandler, 3)
                    sweetAlertDialog.show()
                }, 6))
        }

        // The image source depends on login type: Facebook builds a Graph picture URL from the
        // stored id, Google uses the stored photo URL, and other types leave the image as laid
        // out.
        if (LoginType.getLoginType() === LoginType.Type.FACEBOOK) {
            val fbId =
                Prefs.getString("prefs_profile_fb_id", "")!!
            val profileImgUrl = "https://graph.facebook.com/$fbId/picture?type=large"
            ImageLoadUtils.loadImage(profileImgUrl, binding?.ivProfileImage)
        } else if (LoginType.getLoginType() === LoginType.Type.GOOGLE) {
            val photoURL =
                Prefs.getString("prefs_g_profile_img", "")
            // A null or empty Google photo URL falls back to the default account icon.
            if (TextUtils.isEmpty(photoURL)) {
                binding?.ivProfileImage?.setImageResource(R.drawable.ic_user_account)
            } else {
                ImageLoadUtils.loadImage(photoURL, binding?.ivProfileImage)
            }

        }

        Util.setTitle(context, "")
        // The profile is requested only when logged in; the reply comes back to onGetUserProfile
        // because this fragment is passed as the listener.
        if (Util.isLoggedIn()) {
            UserProfileHttpService.loadProfile(this, context)
        }
    }
    override fun setGuestLoginStatus(status: Int, message: String?) {
        // On a successful guest login, the presenter is run through ifViewAttached and a
        // Favourites sort preference is reset to null, while other sort types are kept. Any other
        // status only shows the message.
        if (status == 200) {
            val accountPresenter = presenter!!
            accountPresenter.ifViewAttached(AccountFunctionWrapper(accountPresenter, 12))
            if (LocationPreference.sortByType === SortByType.Favourites) {
                LocationPreference.sortByType = null
            }
        } else {
            Util.showToast(context, message)
        }
    }

}
