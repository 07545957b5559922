/*
 * Bundles several unrelated callback interfaces into one object, where each callback casts
 * `target` to the type it needs and some also branch on `kind`. The token callback either fails an
 * HTTP handler, retries it through `ensureLoggedIn`, or completes a `SingleEmitter` with an
 * authorization string. The `Single` source runs a cancel-tip request, reads the stored user with
 * addresses, clears delivery schedules, or looks one up by id. The UI callbacks build notification
 * tabs, forward map taps, open a vendor screen and send the user to login. The only state is
 * `target` and `kind`, and each instance must be built with a target matching the callback it
 * serves, otherwise the casts throw `ClassCastException`.
 */
package app.dispatch

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.databinding.LayoutCustomNotificationTabViewBinding
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.repository.CancelTipResponseHandler
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.listener.CategoryDetailClickListener
import com.app.foodmandu.model.request.CancelTipRequest
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.network.ApiCallbackHandler
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.GlobalUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import app.message.handler.FragmentMessageCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.Callable

// Shared callback: [target] is the object acted on, [kind] picks the behaviour
// where one interface serves several targets.
class ActionRouter(
    val target: Any?,
    val kind: Int,
) :
    SingleOnSubscribe<Any>,
    GoogleMap.OnMapClickListener,
    CategoryDetailClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    FoodManduRestClient.AccessTokenTaskCompleteListener,
    Continuation<Any?, Any?>,
    SweetAlertDialog.OnSweetClickListener {

    /**
     * With `kind` 7, `target` must be an `AsyncHttpResponseHandler`; any other kind expects a
     * `SingleEmitter<String>`. A null token throws at `!!`. An empty token reports a 401 failure
     * to the handler, while a non-empty one re-runs `ensureLoggedIn` with a
     * `FragmentMessageCallback` wrapping the same handler.
     */
    override fun onTokenReceived(accessToken: String?) {
        val callback = target
        when (kind) {
            7 -> {
                val willRetry = accessToken!!.isEmpty()
                val httpHandler = callback as AsyncHttpResponseHandler
                if (willRetry) {
                    httpHandler.onFailure(401, "Something went wrong. Please try again.", Throwable())
                } else {
                    FoodManduRestClient.ensureLoggedIn(FragmentMessageCallback(httpHandler, 7))
                }
            }
            else -> {
                val emitter = callback as SingleEmitter<String>
                // The result is built from the stored token type and access token in `Util`, not
                // from `accessToken`. For example, type "Bearer" and token "abc" give "Bearer
                // abc".
                emitter.onSuccess(Util.getTokenType() + " " + Util.getAccessToken())
            }
        }
    }

    /**
     * The tap is passed on as a click on the fragment's overlay view, so that view's own click
     * listener handles it. If the binding or the overlay is null, the tap does nothing.
     */
    override fun onMapClick(latLng: LatLng) {
        val fragment = target as CartDeliverToFragment
        val pinLayout = fragment.binding?.mapClickOverlay
        if (pinLayout != null) {
            pinLayout.performClick()
        }
    }

    /**
     * The incoming task's result is ignored. With `kind` 16, `target` is a `Callable` whose
     * returned `Task` becomes the result. Otherwise `target` runs as a `Runnable` and the result
     * is an already completed task holding null.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            16 -> (target as Callable<*>).call() as Task<*>?
            else -> {
                (target as Runnable).run()
                Tasks.forResult(null)
            }
        }
    }

    /**
     * `target` must be a `MasterFragmentNew`, and the dialog must be non-null or `!!` throws. The
     * dialog is dismissed before `LoginActivity` is launched from the fragment.
     */
    override fun onClick(sweetAlertDialog: SweetAlertDialog?) {
        val fragment = target as MasterFragmentNew<*, *>
        sweetAlertDialog!!.dismissWithAnimation()
        fragment.startActivity(Intent(fragment.context, LoginActivity::class.java))
    }

    /**
     * Only `kind` 4 does anything here. For any other kind the tab keeps its default view.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val callback = target
        when (kind) {
            4 -> {
                val fragment = callback as NotificationFragment
                val layoutInflater = LayoutInflater.from(fragment.context)
                // The tab view is inflated without a parent, and the `TabLayout` gives it layout
                // params once it is set as the custom view.
                val view = layoutInflater.inflate(R.layout.layout_custom_notification_tab_view, null as ViewGroup?, false)
                // `missingId` follows each lookup in turn, so the exception below names the first
                // required child that is absent.
                var missingId = R.id.icon
                val binding = run bind@{
                    val imgTabIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                    if (imgTabIcon != null) {
                        missingId = R.id.notification_icon
                        val imgBadge = ViewBindings.findChildViewById<ImageView>(view, R.id.notification_icon)
                        if (imgBadge != null) {
                            missingId = R.id.dot_indicator
                            val txtBadgeCount = ViewBindings.findChildViewById<TextView>(view, R.id.dot_indicator)
                            if (txtBadgeCount != null) {
                                missingId = R.id.title
                                val txtTabTitle = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (txtTabTitle != null) {
                                    return@bind LayoutCustomNotificationTabViewBinding(
                                        view as ConstraintLayout,
                                        imgTabIcon,
                                        imgBadge,
                                        txtBadgeCount,
                                        txtTabTitle,
                                    )
                                }
                            }
                        }
                    }
                    // For example, if `icon` and `notification_icon` are found but `dot_indicator`
                    // is not, `missingId` is still `dot_indicator` when this line is reached.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                // Every call overwrites this field, so it holds the binding of the tab configured
                // most recently.
                fragment.tabViewBinding = binding
                val textView = binding.title
                textView.text = fragment.tabTitles[position]
                // If the count list is null, or its entry is null or 0, both badge views are
                // hidden.
                val count = fragment.notificationCounts?.get(position)
                if (count == null || count == 0) {
                    binding.dotIndicator.visibility = View.GONE
                    binding.notificationIcon.visibility = View.GONE
                } else {
                    binding.dotIndicator.visibility = View.VISIBLE
                    binding.notificationIcon.visibility = View.VISIBLE
                    // A count of 99 is shown as "99", while 100 or more has three digits and shows
                    // the `string_notification_count` text instead.
                    val countText = if (count.toString().length >= 3) {
                        fragment.requireContext().getString(R.string.string_notification_count)
                    } else {
                        count.toString()
                    }
                    binding.dotIndicator.setText(countText)
                    // Entries in the icon arrays are turned into drawable resource ids with
                    // `toInt()`. The same applies to the active and inactive icons below.
                    binding.notificationIcon.setImageResource(fragment.secondaryIcons[position].toInt())
                }
                // Only position 0 gets the active icon, color and font; every other tab is styled
                // as inactive. A null color leaves the title's current text color unchanged.
                if (position == 0) {
                    binding.icon.setImageResource(fragment.activeIcons[position].toInt())
                    val color = fragment.activeColor
                    if (color != null) {
                        binding.title.setTextColor(color)
                    }
                    binding.title.typeface = fragment.activeFontFamily
                } else {
                    binding.icon.setImageResource(fragment.inactiveIcons[position].toInt())
                    val color = fragment.inactiveColor
                    if (color != null) {
                        binding.title.setTextColor(color)
                    }
                    binding.title.typeface = fragment.inActiveFontFamily
                }
                // Setting the custom view also refreshes the tab's view.
                tab.customView = binding.root
            }
        }
    }

    /**
     * Only `type` 0 is handled. If the favourite at `position` is null, `vendorId` becomes the
     * string "null" rather than a null value.
     */
    override fun onItemClicked(view: View, position: Int, type: Int) {
        val fragment = target as FavoritesFragment
        if (type == 0) {
            GlobalUtils.selectedSubCategory = fragment.favourites[position]
            val vendorId = fragment.favourites[position]?.vendorId.toString()
            // The static `sessionExpired` flag is set to true before `VendorTypeCheckerActivity`
            // is started with the vendor id and list position.
            BaseMvpActivity.sessionExpired = true
            fragment.activity?.startActivity(Intent(fragment.context, VendorTypeCheckerActivity::class.java).apply {
                putExtra("vendorId", vendorId)
                putExtra("position", position)
            })
            fragment.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * `kind` picks the work: 1 sends the cancel-tip request, 5 loads the user, 23 clears
     * schedules, and any other value looks up one schedule using `target` as its id.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            1 -> {
                val request = target as CancelTipRequest
                // The emitter is handed to `CancelTipResponseHandler`, so whether the `Single`
                // completes depends on that handler once the API call returns.
                val _context = CancelTipResponseHandler(emitter as SingleEmitter<String>)
                //--- http call here ---//
                FoodManduRestClient.ensureLoggedIn(ApiCallbackHandler("order/UpdateCancelTipReasons ", request, _context))
            }
            5 -> {
                // A stored `UserInfo` row is expected, because its `userId` is used straight away
                // to load the matching addresses.
                var userInfo = Select().from(UserInfo::class.java).executeSingle<UserInfo>()
                val addresses = Select().from(UserAddress::class.java).where("userId = ?", userInfo.userId).execute<UserAddress>()
                userInfo.userAddresses = addresses as java.util.ArrayList<UserAddress>
                emitter.onSuccess(userInfo)
            }
            23 -> {
                try {
                    val todeletedSchedules: List<DeliverySchedule>? =
                        Select().from(DeliverySchedule::class.java).execute()
                    // A null or empty result deletes nothing and still emits success.
                    if (todeletedSchedules != null && todeletedSchedules.isNotEmpty()) {
                        for (todeletedSchedule in todeletedSchedules) todeletedSchedule.delete()
                    }
                    emitter.onSuccess("")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // Any exception during the query or the deletes is only printed. Subscribers
                    // receive a new `Throwable`, not the original exception.
                    emitter.onError(Throwable(""))
                }
            }
            else -> {
                // `target` is used as the `productDeliveryTargetId`. When no schedule matches, the
                // error goes through `InlineHelpers.emitError`; otherwise the first matching row
                // is emitted.
                val id = target as Int?
                val schedule = Select().from(DeliverySchedule::class.java).where("productDeliveryTargetId= ?", id).executeSingle<DeliverySchedule>()
                if (schedule == null) {
                    InlineHelpers.emitError("", emitter)
                } else {
                    emitter.onSuccess(schedule)
                }
            }
        }
    }
}
