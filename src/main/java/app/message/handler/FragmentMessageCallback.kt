/*
 * Handler callback whose type picks the target's class and the action taken when a message
 * arrives. Most types close or pop a screen; the others click the save-address button, reload
 * vouchers, or, for any other type, start network work for an AsyncHttpResponseHandler according
 * to the message code. Types 0, 1 and 3 to 6 ignore msg.what; type 2 and the default branch read
 * it.
 */
package app.message.handler

import android.os.Handler
import android.os.Message
import app.callbacks.DispatchRunnable
import app.dispatch.ActionRouter
import com.app.foodmandu.apiInterface.AsyncHttpClient
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.signUp.SignUpFragment
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.mvpArch.feature.webView.WebViewFragment
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs

class FragmentMessageCallback(private val target: Any, private val type: Int) : Handler.Callback {

    /**
     * Returning false lets the Handler go on to its own handleMessage. Only type 2 returns true,
     * so every message it gets counts as handled, even when what is not 1.
     */
    override fun handleMessage(msg: Message): Boolean = when (type) {
        0 -> {
            (target as WebViewFragment).activity?.finish()
            false
        }
        1 -> {
            val fragment: ChangePasswordFragment = target as ChangePasswordFragment
            fragment.fragmentManager?.popBackStack()
            false
        }
        2 -> {
            if (msg.what == 1) {
                val fragment: CartDeliverToFragment = target as CartDeliverToFragment
                fragment.binding?.saveAddressButton?.performClick()
            }
            true
        }
        3 -> {
            val fragment: OrderHistoryFragmentNew = target as OrderHistoryFragmentNew
            fragment.activity?.onBackPressed()
            false
        }
        4 -> {
            val mfn: SignUpFragment = target as SignUpFragment
            mfn.fragmentManager?.popBackStack()
            false
        }
        5 -> {
            val activity: VendorTypeCheckerActivity = target as VendorTypeCheckerActivity
            activity.finish()
            false
        }
        6 -> {
            val activity: VoucherVaultActivity = target as VoucherVaultActivity
            // Reloads with the activity's current page number and page size, so the same page is
            // fetched again.
            activity.loadVouchers(activity.pageNo, activity.pageSize)
            false
        }
        else -> {
            val callback: AsyncHttpResponseHandler = target as AsyncHttpResponseHandler
            // Code 1 requests the match list. Code 2 schedules DispatchRunnable with code 7 after
            // 500 ms. Code 4 fetches an access token, but only for a logged-in user whose Google
            // login flag is set. Any other code does nothing.
            if (msg.what == 1) {
                val client: AsyncHttpClient = FoodManduRestClient.apiClient
                // On the site's address, so the `web.base.url` setting redirects it like the site's pages.
                val url: String = WebViewFragment.siteUrl("https://app.example/webapi/api/".plus("WC2018/GetTodaysMatchList"))
                val params = RequestParams()
                client.request(url, params, callback)
            } else if (msg.what == 2) {
                // The no-argument Handler binds to the looper of the thread running this callback.
                Handler().postDelayed(DispatchRunnable(callback, 7), 500L)
            } else if (msg.what == 4 && Util.isLoggedIn() && Prefs.getBoolean("prefs_lg_type_google", false)) {
                FoodManduRestClient.GetAccessTokenTask(null, ActionRouter(callback, 7)).execute()
            }
            false
        }
    }
}
