package app.dispatch

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.databinding.LayoutCustomNotificationTabViewBinding
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.cart.checkoutSuccess.OnRecommendationClicked
import com.app.foodmandu.feature.shared.repository.CancelTipCallback
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.listener.CategoryDetailClickListener
import com.app.foodmandu.model.listener.FinishListener
import com.app.foodmandu.model.request.CancelTipRequest
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.RestaurantDetailsViewAction
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerPresenter
import com.app.foodmandu.network.ApiCallbackHandler
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.GlobalUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import app.message.handler.FragmentMessageCallback
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.edit_text.RichEditText
import com.khalti.checkout.helper.PaymentPreference
import com.khalti.utils.MerchantUtil
import banking.BankingResult
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.Callable
import kotlin.text.Charsets
import org.json.JSONObject

// Shared callback: [target] is the object acted on, [kind] picks the behaviour
// where one interface serves several targets.
class ActionRouter(
    val target: Any?,
    val kind: Int,
) :
    FileDownloadTask.Callback,
    SingleOnSubscribe<Any>,
    GoogleMap.OnMapClickListener,
    CategoryDetailClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    FinishListener,
    FoodManduRestClient.AccessTokenTaskCompleteListener,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    ComponentFactory<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    MarkwonInlineParserPlugin.BuilderConfigure,
    NestedScrollView.OnScrollChangeListener,
    OnRecommendationClicked,
    InputConnectionCompat.OnCommitContentListener,
    SweetAlertDialog.OnSweetClickListener {
    /**
     * Accessibility action for the bottom-sheet drag handle; returns true once a new state is
     * requested.
     */
    override fun a(view: View?): Boolean {
        val drag = target as BottomSheetDragHandleView
        // When drag.f is false the command is not handled, and false is returned.
        if (!drag.f) return false
        val helper = drag.d
        val expanded = helper.b
        val state = helper.Y
        // The new value depends on the current state: from 4 it goes to 3 or 6 depending on
        // expanded, from 3 it goes to 4 or 6, and from any other state it goes to 3 or 4 depending
        // on drag.g.
        helper.e(
            if (state == 4) {
                if (expanded) 3 else 6
            } else if (state == 3) {
                if (expanded) 4 else 6
            } else if (drag.g) 3 else 4,
        )
        return true
    }

    /**
     * Encodes the session event to bytes and logs its event type first.
     */
    override fun apply(input: Any?): Any? {
        val event = input as SessionEvent
        return SessionEvents.b.b(event).also { Log.d("EventGDTLogger", "Session Event Type: ${event.a.name}") }.toByteArray(Charsets.b)
    }

    override fun b(content: File) {
        val taskHandlers = target as ArrayList<ModelManager.TaskHandler>
        // File layout: 4-byte little-endian header length, a JSON header of tensor
        // names to shapes, then the float data of each tensor in sorted name order.
        val weights: HashMap<String, MTensor>? = run parse@{
            if (CrashShieldHandler.b(Utils::class.java)) return@parse null
            try {
                val stream = FileInputStream(content)
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                if (available < 4) return@parse null
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val jsonLength = header.int
                // The JSON header starts right after the 4 length bytes, so tensor data begins at
                // jsonLength + 4; for example, a 20-byte header puts the first tensor at byte 24.
                var offset = jsonLength + 4
                // A file shorter than its declared header yields no model rather than a partial
                // read.
                if (available < offset) return@parse null
                val info = JSONObject(String(bytes, 4, jsonLength, Charsets.b))
                val names = info.names()
                val keys = arrayOfNulls<String>(names.length())
                for (i in keys.indices) {
                    keys[i] = names.getString(i)
                }
                // Keys are sorted because tensor data is read in order, and each tensor's offset
                // depends on the sizes of the tensors before it.
                if (keys.size > 1) {
                    Arrays.sort(keys)
                }
                val result = HashMap<String, MTensor>()
                for (key in keys) {
                    if (key == null) continue
                    val shapeArray = info.getJSONArray(key)
                    val shape = IntArray(shapeArray.length())
                    var count = 1
                    for (i in shape.indices) {
                        shape[i] = shapeArray.getInt(i)
                        count *= shape[i]
                    }
                    // Each element is a 4-byte float; for example, shape [2, 3] gives count 6 and
                    // size 24, so the next tensor starts 24 bytes later.
                    val size = count * 4
                    val end = offset + size
                    // A tensor running past the end of the file discards the whole map, not just
                    // that key.
                    if (end > available) return@parse null
                    val buffer = ByteBuffer.wrap(bytes, offset, size)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = MTensor(shape)
                    buffer.asFloatBuffer().get(tensor.c, 0, count)
                    result[key] = tensor
                    offset = end
                }
                result
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                CrashShieldHandler.a(Utils::class.java, e)
                null
            }
        }
        val model = weights?.let { w ->
            val remapped = HashMap<String, MTensor>()
            // Weight keys are renamed through Model.m where a mapping exists
            val mapping: Map<*, *>? = if (!CrashShieldHandler.b(Model::class.java)) {
                try {
                    Model.m
                } catch (e: Throwable) {
                    CrashShieldHandler.a(Model::class.java, e)
                    null
                }
            } else null
            for ((weightKey, tensor) in w) {
                val mappedKey = if (mapping!!.containsKey(weightKey)) {
                    // A mapping entry whose value is null discards the whole model, not just that
                    // key.
                    mapping[weightKey] as String? ?: return@let null
                } else weightKey
                remapped[mappedKey] = tensor
            }
            remapped
        }?.let {
            // If the Model constructor throws, no task handler is called.
            try {
                Model(it)
            } catch (e: Exception) {
                null
            }
        }
        if (model == null) {
            return
        }
        for (callbackHandler in taskHandlers) {
            // The rule-file key is the handler's a and d fields joined by an underscore, with
            // "_rule" appended.
            var publicKey = "${callbackHandler.a}_${callbackHandler.d}"
            publicKey += "_rule"
            // Every handler gets the same Model instance.
            ModelManager.TaskHandler.b(callbackHandler.c, publicKey, RuleFileCallback(callbackHandler, model, 0))
        }
    }

    override fun onTokenReceived(accessToken: String?) {
        val callback = target
        // Kind 7 resumes an HTTP handler; any other kind completes a Single with the auth header
        // value.
        when (kind) {
            7 -> {
                val willRetry = accessToken!!.isEmpty()
                val httpHandler = callback as AsyncHttpResponseHandler
                // An empty token reports a 401 to the handler; a non-empty one re-runs the request
                // through ensureLoggedIn.
                if (willRetry) {
                    httpHandler.b(401, "Something went wrong. Please try again.", Throwable())
                } else {
                    FoodManduRestClient.ensureLoggedIn(FragmentMessageCallback(httpHandler, 7))
                }
            }
            else -> {
                val emitter = callback as SingleEmitter<String>
                // The emitted value is the token type, a space, then the access token.
                emitter.onSuccess(Util.getTokenType() + " " + Util.getAccessToken())
            }
        }
    }

    /**
     * The same prebuilt target is returned, whatever container is passed.
     */
    override fun create(container: ComponentContainer?): Any? {
        return target
    }

    /**
     * A map tap is forwarded as a click on the overlay; nothing happens when the binding is null.
     */
    override fun onMapClick(latLng: LatLng?) {
        val fragment = target as CartDeliverToFragment
        val pinLayout = fragment.binding?.mapClickOverlay
        if (pinLayout != null) {
            pinLayout.performClick()
        }
    }

    /**
     * Each kind runs a different store or scheduler operation inside the synchronization guard.
     */
    override fun execute(): Any? {
        when (kind) {
            9 -> {
                val store = target as ClientHealthMetricsStore
                return store.e()
            }
            10 -> {
                val store = target as EventStore
                return store.cleanUp()
            }
            11 -> {
                val uploader = target as Uploader
                uploader.i.a()
                return null
            }
            else -> {
                val initializer = target as WorkInitializer
                // Every context returned is passed on with the value 1.
                val contexts = initializer.b.F()
                for (context in contexts) {
                    initializer.c.a(context, 1)
                }
                return null
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 16 chains the Task returned by the Callable; otherwise the Runnable runs and an
        // already completed Task is returned.
        return when (kind) {
            16 -> (target as Callable<*>).call() as Task<*>?
            else -> {
                (target as Runnable).run()
                Tasks.f(null)
            }
        }
    }

    override fun onClick(sweetAlertDialog: SweetAlertDialog?) {
        val fragment = target as MasterFragmentNew
        sweetAlertDialog!!.e(false)
        // Opens the login screen from the fragment's context.
        fragment.startActivity(Intent(fragment.context, LoginActivity::class.java))
    }

    override fun g(nestedScrollView: NestedScrollView?, scrollY: Int) {
        val events = target as BankingResult
        events.onScrolled(scrollY)
    }

    override fun handle(event: Provider<Any?>) {
        val listener = target as CrashlyticsNativeComponentDeferredProxy
        Logger.a.b("Crashlytics native component now available.", null)
        // The component is stored once the deferred provider delivers it; until then the proxy's b
        // field stays unset.
        val component = event.get() as CrashlyticsNativeComponent
        listener.b.set(component)
    }

    override fun onConfigureTab(tab: TabLayout.Tab?, position: Int) {
        val callback = target
        when (kind) {
            4 -> {
                val fragment = callback as NotificationFragment
                val layoutInflater = LayoutInflater.from(fragment.context)
                val view = layoutInflater.inflate(R.layout.layout_custom_notification_tab_view, null as ViewGroup?, false)
                var missingId = R.id.icon
                // missingId tracks the first view not found, so the exception names that ID; views
                // are checked in the order icon, badge, count, title.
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
                    // A layout missing any of the four views throws rather than configuring the
                    // tab without it.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                // This field is overwritten for every tab, so after setup it holds only the last
                // configured tab's binding.
                fragment.tabViewBinding = binding
                val textView = binding.title
                textView.text = fragment.tabTitles[position]
                val count = fragment.notificationCounts?.get(position)
                // A missing count list or a zero count hides both the badge image and the count
                // text.
                if (count == null || count == 0) {
                    val tabViewBinding = fragment.tabViewBinding
                    tabViewBinding!!.dotIndicator.visibility = View.GONE
                    val tabViewBinding2 = fragment.tabViewBinding
                    tabViewBinding2!!.notificationIcon.visibility = View.GONE
                } else {
                    val tabViewBinding = fragment.tabViewBinding
                    tabViewBinding!!.dotIndicator.visibility = View.VISIBLE
                    val tabViewBinding2 = fragment.tabViewBinding
                    tabViewBinding2!!.notificationIcon.visibility = View.VISIBLE
                    // Counts of three or more characters show a fixed string; for example, 99
                    // shows "99" and 100 shows the string resource. Negative counts from -10 down
                    // also reach three characters.
                    val countText = if (count.toString().length >= 3) {
                        fragment.requireContext().getString(R.string.string_notification_count)
                    } else {
                        count.toString()
                    }
                    val tabViewBinding3 = fragment.tabViewBinding
                    tabViewBinding3!!.dotIndicator.setText(countText)
                    val tabViewBinding4 = fragment.tabViewBinding
                    tabViewBinding4!!.notificationIcon.setImageResource(fragment.secondaryIcons[position].toInt())
                }
                // Only position 0 is drawn with the active icon, colour and font; every other tab
                // gets the inactive set.
                if (position == 0) {
                    val tabViewBinding3 = fragment.tabViewBinding
                    tabViewBinding3!!.imgTabIcon.setImageResource(fragment.activeIcons[position].toInt())
                    val color = fragment.activeColor
                    // A null colour leaves the title's existing text colour unchanged.
                    if (color != null) {
                        val tabViewBinding4 = fragment.tabViewBinding
                        tabViewBinding4!!.title.setTextColor(color)
                    }
                    val tabViewBinding5 = fragment.tabViewBinding
                    tabViewBinding5!!.title.typeface = fragment.activeFontFamily
                } else {
                    val tabViewBinding3 = fragment.tabViewBinding
                    tabViewBinding3!!.imgTabIcon.setImageResource(fragment.inactiveIcons[position].toInt())
                    val color = fragment.inactiveColor
                    if (color != null) {
                        val tabViewBinding4 = fragment.tabViewBinding
                        tabViewBinding4!!.title.setTextColor(color)
                    }
                    val tabViewBinding5 = fragment.tabViewBinding
                    tabViewBinding5!!.title.typeface = fragment.inActiveFontFamily
                }
                val tabViewBinding3 = fragment.tabViewBinding
                tab!!.d = tabViewBinding3?.rootView
                tab.f?.d()
            }
            else -> {
                val tabsList = callback as List<PaymentPreference>
                val tab = tab as TabLayout.Tab
                val pp = tabsList[position]
                // If the tab map has no "title" entry, toString() produces the text "null", which
                // is then used as the title.
                val title = MerchantUtil.getTab(pp.value)["title"].toString()
                if (TextUtils.isEmpty(tab.b) && !TextUtils.isEmpty(title)) {
                    tab.f.setContentDescription(title)
                }
                tab.a = title
                tab.f?.d()
            }
        }
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val editText = target as RichEditText
        // Flag bit 1 is the read-URI permission grant; if requesting it fails, the content is
        // rejected.
        if (flags and 1 != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (_: Exception) {
                return false
            }
        }
        val imageUri = inputContentInfo.linkUri

        val mimeTypeURL = imageUri?.toString()
        // The link URI is preferred; the content URI is used only when there is no link or it is
        // blank.
        if (mimeTypeURL.isNullOrBlank()) {
            editText.f?.E0(
                SUri(editText.context, inputContentInfo.contentUri),
            )
        } else {
            editText.f?.b(
                mimeTypeURL,
            )
        }
        // Returning true marks the content as consumed.
        return true
    }

    override fun onItemClicked(view: View, position: Int, type: Int) {
        val fragment = target as FavoritesFragment
        // Only type 0 opens the vendor; other types are ignored.
        if (type == 0) {
            GlobalUtils.selectedSubCategory = fragment.favourites[position]
            // A null favourite gives the vendorId "null".
            val vendorId = fragment.favourites[position]?.vendorId.toString()
            BaseMvpActivity.sessionExpired = true
            fragment.activity?.startActivity(Intent(fragment.context, VendorTypeCheckerActivity::class.java).apply {
                putExtra("vendorId", vendorId)
                putExtra("position", position)
            })
            // The transition applies only when it is called right after startActivity.
            fragment.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Kind 1 sends the cancel-tip request, kind 5 loads the stored user with its addresses,
        // kind 23 clears all delivery schedules, and any other kind looks up one schedule by the
        // Int target.
        when (kind) {
            1 -> {
                val request = target as CancelTipRequest
                val _context = CancelTipCallback(emitter)
                //--- http call here ---//
                FoodManduRestClient.ensureLoggedIn(ApiCallbackHandler("order/UpdateCancelTipReasons ", request, _context))
            }
            5 -> {
                var userInfo = Select().from(UserInfo::class.java).executeSingle<UserInfo>()
                // Addresses are matched on the stored user's id and attached before the user is
                // emitted.
                val addresses = Select().from(UserAddress::class.java).where("userId = ?", userInfo.userId).execute<UserAddress>()
                userInfo.userAddresses = addresses as java.util.ArrayList<UserAddress>
                emitter.onSuccess(userInfo)
            }
            23 -> {
                try {
                    val todeletedSchedules: List<DeliverySchedule>? =
                        Select().from(DeliverySchedule::class.java).execute()
                    if (todeletedSchedules != null && todeletedSchedules.isNotEmpty()) {
                        for (todeletedSchedule in todeletedSchedules) todeletedSchedule.delete()
                    }
                    // An empty string signals success; any exception during deletion is turned
                    // into an error.
                    emitter.onSuccess("")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    emitter.onError(Throwable(""))
                }
            }
            else -> {
                val id = target as Int?
                val schedule = Select().from(DeliverySchedule::class.java).where("productDeliveryTargetId= ?", id).executeSingle<DeliverySchedule>()
                // No matching schedule is reported as an error instead of a null value.
                if (schedule == null) {
                    InlineHelpers.emitError("", emitter)
                } else {
                    emitter.onSuccess(schedule)
                }
            }
        }
    }

    override fun onFinish() {
        // Builds the details action from the activity's vendor and location, and runs it only
        // while a view is attached.
        val activity = target as VendorTypeCheckerActivity
        (activity.presenter as VendorTypeCheckerPresenter).ifViewAttached(RestaurantDetailsViewAction((activity.presenter as VendorTypeCheckerPresenter?)!!, activity.vendorId, activity.latitude, activity.longitude))
    }
}
