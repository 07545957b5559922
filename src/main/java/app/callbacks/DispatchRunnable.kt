package app.callbacks

import android.app.Activity
import android.os.RemoteException
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.d_2
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.login.fragment.PushRegistrationListener
import com.app.foodmandu.mvpArch.feature.shared.helper.RiderOfflineInfoAdapter
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogFragment
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.moreConstants.Constants
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.synevik.library.base.BaseFragment
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.chats_list.HcChatsListViewModel
import com.synevik.library.utils.cancel_popup.HcBottomPopupView
import com.synevik.library.utils.extensions.b
import com.synevik.library.utils.text.DebounceTypingWatcher
import com.synevik.library.utils.text.ThrottleTypingWatcher
import com.synevik.library.utils.views.toolbar.HCAgentsView
import com.synevik.library.utils.views.under_keyboard.KeyboardHeightProvider
import com.synevik.library.utils.views.under_keyboard.UnderKeyboardView
import com.khalti.utils.HandlerUtil
import guards.CriticalSectionTask
import kotlinx.coroutines.JobImpl
import listeners.FutureCompletionRunnable
import org.greenrobot.eventbus.EventBus
import responses.ResponseTask

/**
 * Runnable that performs one of several posted actions on [target], selected by [type].
 */
class DispatchRunnable(
    val target: Any?,
    val type: Int
) : Runnable {
    /**
     * Each type casts target to a different class, so a type paired with the wrong target throws
     * ClassCastException. Any type above 22 falls to the else branch and expects an
     * OffersOnDeviceShakeActivity.
     */
    override fun run() {
        when (type) {
            0 -> UnderKeyboardView.d(target as KeyboardHeightProvider)
            1 -> {
                val observer = target as ViewObserver
                if (!CrashShieldHandler.b(ViewObserver::class.java)) {
                    try {
                        val activityReference = observer.a
                        // Exceptions from the view scan are swallowed here, so only Errors reach
                        // the outer Throwable handler.
                        try {
                            // The reference is read twice, and both results are checked for null
                            // before the scan starts.
                            val rootView = AppEventUtility.b(activityReference.get() as Activity?)
                            val activity = activityReference.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (view in SuggestedEventViewHierarchy.a(rootView)) {
                                    if (SensitiveUserDataUtils.b(view)) {
                                        continue
                                    }
                                    val text = SuggestedEventViewHierarchy.d(view)
                                    // Only non-empty text of at most 300 characters is passed on,
                                    // so a 301-character label is skipped.
                                    if (text.length > 0 && text.length <= 300) {
                                        val localClassName = activity.localClassName
                                        ViewOnClickListener.Companion.b(view, rootView, localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Failures while scanning the view tree are ignored
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(ViewObserver::class.java, e)
                    }
                }
            }
            2 -> {
                val worker = target as CoroutineWorker
                // Acts only when f was cancelled; if f completed normally, e is left untouched.
                if (worker.f.isCancelled) {
                    worker.e.a(null)
                }
            }
            3 -> {
                val mapActivity = target as MapActivity
                // When the rider is offline, a single offline marker is kept on the map. When the
                // rider is online, that marker is removed if it is present.
                if (!Constants.isRiderOnline) {
                    if (mapActivity.isRiderOffline == false) {
                        mapActivity.isRiderOffline = true
                    }
                    // Fall back to a point next to the vendor when no rider position is known
                    var latitude = Constants.riderLatitude
                    // Latitude and longitude fall back independently, so one can come from the
                    // rider and the other from the vendor. With no order loaded, the fallback is
                    // 0.0; otherwise it is the vendor value plus 0.0001, e.g. 10.0 becomes
                    // 10.0001.
                    if (latitude == null) {
                        val order = mapActivity.orderHistory
                        latitude = if (order != null) order.vendorLat + 0.0001 else 0.0
                    }
                    var longitude = Constants.riderLongitude
                    if (longitude == null) {
                        val order = mapActivity.orderHistory
                        longitude = if (order != null) order.vendorLng + 0.0001 else 0.0
                    }
                    // The marker is built only once. Later offline posts leave the existing marker
                    // and the camera where they are.
                    if (mapActivity.offlineMarker == null) {
                        val googleMap = mapActivity.googleMap
                        // Without a map, nothing is created and offlineMarker stays null, so a
                        // later post tries again.
                        if (googleMap != null) {
                            val adapter = RiderOfflineInfoAdapter()
                            val view = mapActivity.layoutInflater.inflate(2131624450, null)
                            adapter.infoWindowView = view
                            googleMap.e(adapter)
                            val options = MarkerOptions()
                            options.d = BitmapDescriptorFactory.a(mapActivity.getBitmapFromDrawable(2131231622))
                            options.b = mapActivity.getString(2132018106)
                            var marker: Marker? = null
                            // The map is read again here. If it is null, marker stays null and
                            // offlineMarker is set to null below.
                            val currentMap = mapActivity.googleMap
                            if (currentMap != null) {
                                options.a = LatLng(latitude, longitude)
                                marker = currentMap.a(options)
                            }
                            mapActivity.offlineMarker = marker
                            marker?.c()
                            mapActivity.googleMap?.c(
                                CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), mapActivity.zoomLevel)
                            )
                        }
                    }
                } else {
                    val marker = mapActivity.offlineMarker
                    if (marker != null) {
                        // A RemoteException from the marker call is rethrown as the unchecked
                        // RuntimeRemoteException.
                        val shown = try {
                            marker.a.S5()
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                        // The marker is removed and cleared only when S5 returns true; otherwise
                        // it is kept for a later post.
                        if (shown) {
                            mapActivity.offlineMarker?.b()
                            mapActivity.offlineMarker = null
                        }
                    }
                }
            }
            4 -> {
                val fragment = target as LoginFragment
                // Progress is hidden before any check, so it is also hidden when the fragment has
                // no activity.
                Util.hideProgress()
                if (fragment.activity != null) {
                    // Inside MainActivity the account screen is pushed onto the back stack. From
                    // any other activity, that activity is finished instead.
                    if (fragment.activity is MainActivity) {
                        val context = fragment.context as AppCompatActivity?
                        val accountFragment = AccountFragment()
                        if (context != null) {
                            val fragmentManager = context.supportFragmentManager
                            if (fragmentManager != null) {
                                val transaction = fragmentManager.beginTransaction()
                                // Fade transition
                                transaction.h = 4099
                                // The same tag names both the back-stack entry and the fragment.
                                transaction.d("AccountFragment")
                                transaction.m(2131427670, accountFragment, "AccountFragment")
                                transaction.f()
                            }
                        }
                    } else {
                        fragment.activity?.finish()
                    }
                }
                // This runs whether or not the fragment still had an activity.
                FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).g()
                    .b(PushRegistrationListener(fragment))
                InlineHelpers.postEvent(EventBus.b())
            }
            5 -> {
                val fragment = target as ShoppingCartDialogFragment
                val context = fragment.context
                // A context that is not an Activity leaves the window flags unchanged.
                val activity = if (context is Activity) context else null
                // Make the window touchable again
                activity?.window?.clearFlags(16)
            }
            6 -> {
                val activity = target as StoreSearchActivity
                activity.startSearch()
            }
            7 -> {
                val handler = target as AsyncHttpResponseHandler
                FoodManduRestClient.runTask(ResponseTask(handler, 7))
            }
            8 -> {
                val reason = target as FlushReason
                if (!CrashShieldHandler.b(AppEventQueue::class.java)) {
                    try {
                        AppEventQueue.d(reason)
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(AppEventQueue::class.java, e)
                    }
                }
            }
            9 -> {
                val matcher = target as CodelessMatcher
                if (!CrashShieldHandler.b(CodelessMatcher::class.java)) {
                    try {
                        matcher.b()
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(CodelessMatcher::class.java, e)
                    }
                }
            }
            10 -> {
                val initializer = target as WorkInitializer
                initializer.d.b(CriticalSectionTask(initializer, 12))
            }
            11 -> (target as CarouselLayoutManager).h1()
            12 -> {
                val editText = target as EditText
                // Focus is requested first. The follow-up is posted, so it runs on a later pass of
                // the view's queue after this call returns.
                editText.requestFocus()
                editText.post(d_2(editText, 2))
            }
            13 -> {
                val fragment = target as BaseFragment
                fragment.a.isEnabled = fragment.d4()
            }
            14 -> {
                val fragment = target as HcChatsListFragment
                fragment.k4().d(true)
            }
            15 -> {
                val viewModel = target as HcChatsListViewModel
                viewModel.k.i(true)
            }
            16 -> {
                val watcher = target as DebounceTypingWatcher
                // This fires only when more than a - 500 ms have passed since c. For example, with
                // a = 1000 it fires once now exceeds c + 500, and if c moves later meanwhile, this
                // post does nothing.
                if (System.currentTimeMillis() > watcher.c + watcher.a - 500) {
                    watcher.b.invoke()
                }
            }
            17 -> {
                val watcher = target as ThrottleTypingWatcher
                // The same arithmetic as type 16 applies. e is set to false before c.a(false) is
                // called.
                if (System.currentTimeMillis() > watcher.f + watcher.a - 500) {
                    watcher.e = false
                    watcher.c.a(false)
                }
            }
            18 -> {
                val agentsView = target as HCAgentsView
                val count = agentsView.f
                // Each index is handled on its own. A failure for one index, such as f exceeding
                // the size of c or an element of another type, is printed and the loop continues.
                for (i in 0 until count) {
                    try {
                        val isOnline = (agentsView.c[i] as HcUserModel).r || com.synevik.library.utils.a.c()
                        agentsView.e.a(i, isOnline)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                HandlerUtil.a(target as () -> Unit)
            }
            20 -> {
                val worker = target as ConstraintTrackingWorker
                // Nothing is done once future is already cancelled.
                if (!worker.future.isCancelled) {
                    val className = worker.b.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = Logger.get()
                    // A missing or empty class-name argument fails the work without a retry.
                    if (!className.isNullOrEmpty()) {
                        worker.delegate = worker.b.e.b(worker.applicationContext, className, worker.e)
                        // When no worker can be created for className, the work fails without a
                        // retry.
                        if (worker.delegate == null) {
                            logger.a(androidx.work.impl.workers.a, "No worker to delegate to.")
                            worker.future.set(ListenableWorker.Result.Failure(Data.c))
                        } else {
                            val workManagerImpl = WorkManagerImpl.getInstance(worker.applicationContext)
                            val workSpecDao = workManagerImpl.c.v()
                            val workSpec = workSpecDao.t(worker.id.toString())
                            // If no spec row exists for this worker's id, the work also fails.
                            if (workSpec == null) {
                                worker.future.set(ListenableWorker.Result.Failure(Data.c))
                            } else {
                                val tracker = WorkConstraintsTracker(workManagerImpl.trackers)
                                val dispatcher = workManagerImpl.workTaskExecutor.taskCoroutineDispatcher
                                val job = androidx.work.impl.constraints.a(tracker, workSpec, dispatcher, worker)
                                // This is registered before the constraint check, so the type 21
                                // job is completed whenever future finishes, whichever branch sets
                                // it.
                                worker.future.addListener(DispatchRunnable(job, 21), SynchronousExecutor())
                                // If constraints are unmet at this point, a retry is requested and
                                // the delegate is never started.
                                if (tracker.a(workSpec)) {
                                    logger.a(
                                        androidx.work.impl.workers.a,
                                        "Constraints met for delegate $className"
                                    )
                                    try {
                                        val future = worker.delegate!!.startWork()
                                        // The delegate's result is handled by
                                        // FutureCompletionRunnable on the worker.b.c executor.
                                        future.addListener(FutureCompletionRunnable(worker, future, 1), worker.b.c)
                                    } catch (e: Throwable) {
                                        val tag = androidx.work.impl.workers.a
                                        logger.b(tag, "Delegated worker $className threw exception in startWork.", e)
                                        // g is read while f is held. When g is true the work is
                                        // retried; otherwise it fails.
                                        synchronized(worker.f) {
                                            if (worker.g) {
                                                logger.a(tag, "Constraints were unmet, Retrying.")
                                                worker.future.set(ListenableWorker.Result.Retry())
                                            } else {
                                                worker.future.set(ListenableWorker.Result.Failure(Data.c))
                                            }
                                        }
                                    }
                                } else {
                                    logger.a(
                                        androidx.work.impl.workers.a,
                                        "Constraints not met for delegate $className. Requesting retry."
                                    )
                                    worker.future.set(ListenableWorker.Result.Retry())
                                }
                            }
                        }
                    } else {
                        logger.c(androidx.work.impl.workers.a, "No worker to delegate to.")
                        worker.future.set(ListenableWorker.Result.Failure(Data.c))
                    }
                }
            }
            // Completes the job created in type 20 once the worker's future finishes.
            21 -> (target as JobImpl).a(null)
            22 -> {
                val popupView = target as HcBottomPopupView
                popupView.b(100L)
                // This drops every pending callback and message on a, including any queued by
                // b(100L) just before.
                popupView.a.removeCallbacksAndMessages(null)
            }
            else -> {
                val activity = target as OffersOnDeviceShakeActivity
                // Without a media player, nothing happens.
                activity.mediaPlayer?.start()
            }
        }
    }
}
