package androidx.profileinstaller

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivityPresenterHomeLayoutCallback
import com.app.foodmandu.feature.bottomNav.home.HomePresenterHomeLayoutCallback
import com.app.foodmandu.feature.homeCategories.CategoryListPresenterHomeLayoutCallback
import com.app.foodmandu.mvpArch.feature.account.HomeCategoryInsertionListener as AccountPresenterHomeLayoutCallback
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter
import com.app.foodmandu.mvpArch.feature.preferredLocation.HomeCategoryInsertionListener as PreferredLocationPresenterHomeLayoutCallback
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.splashScreen.HomeCategoryInsertionListener as SplashScreenPresenterHomeLayoutCallback
import com.app.foodmandu.util.ArDeviceSupportUtils
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.views.toolbar.HCAgentsOnlinerView
import com.synevik.library.utils.views.toolbar.avatar_view.HCOnlineView

/**
 * Runs one of several actions chosen by kind, on target with a payload and a code. Kinds 1
 * to 7 report a result to a callback, 8 checks ARCore, and any other kind adds an online indicator
 * view. (The shrinker also merged the profile installer library's own diagnostics callback in here
 * as kind 0; the served library keeps its own, so that kind is left out.)
 */
class UiActionRunnable : Runnable {
    @JvmField val target: Any?
    @JvmField val kind: Int
    @JvmField val code: Int
    @JvmField val payload: Any?

    constructor(code: Int, kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.code = code
        this.target = target
        this.payload = payload
    }

    constructor(code: Int, kind: Int, target: Any?, payload: String?) {
        this.kind = kind
        this.code = code
        this.target = target
        this.payload = payload
    }

    override fun run() {
        when (this.kind) {
            1 -> {
                val callback = this.target as MainActivityPresenterHomeLayoutCallback
                // Only exactly 200 counts as success. Any other code, including other 2xx codes,
                // calls onFailure with payload as the message, which may be null.
                if (code == 200) {
                    callback.callback.onSuccess()
                } else {
                    // payload must be a String or null, or the cast fails.
                    val errorMessage = payload as String?
                    callback.callback.onFailure(errorMessage)
                }
            }
            2 -> {
                val callback = this.target as HomePresenterHomeLayoutCallback
                if (code == 200) {
                    callback.callback.onSuccess()
                } else {
                    val errorMessage = payload as String?
                    callback.callback.onFailure(errorMessage)
                }
            }
            3 -> {
                val callback = this.target as CategoryListPresenterHomeLayoutCallback
                if (code == 200) {
                    callback.callback.onSuccess()
                } else {
                    val errorMessage = payload as String?
                    callback.callback.onFailure(errorMessage)
                }
            }
            4 -> {
                val callback = this.target as AccountPresenterHomeLayoutCallback
                if (code == 200) {
                    callback.listener.onSuccess()
                } else {
                    val errorMessage = payload as String?
                    callback.listener.onFailure(errorMessage)
                }
            }
            5, 6 -> {
                // Both take the task that wraps the callback, not the callback itself; the
                // delivery address screen saves its layout with the preferred location's task.
                val task = this.target as PreferredLocationPresenter.HomeCategoryTask
                val callback: PreferredLocationPresenterHomeLayoutCallback = task.listener
                if (code == 200) {
                    callback.listener.onSuccess()
                } else {
                    val errorMessage = payload as String?
                    callback.listener.onFailure(errorMessage)
                }
            }
            7 -> {
                val callback = this.target as SplashScreenPresenterHomeLayoutCallback
                if (code == 200) {
                    callback.listener.onSuccess()
                } else {
                    val errorMessage = payload as String?
                    callback.listener.onFailure(errorMessage)
                }
            }
            // code is passed on unchanged as the third argument.
            8 -> ArDeviceSupportUtils.startArActivityIfSupported(this.target as RestaurantDetailActivityK, this.payload as Intent, code)
            else -> {
                // This is the fallback for every kind outside 0 to 8, so target must be an
                // HCAgentsOnlinerView, or the cast throws.
                val parentView = target as HCAgentsOnlinerView

                val onlineView = HCOnlineView(parentView.viewContext)
                onlineView.id = View.generateViewId()
                onlineView.tag = "HCOnliner"

                val hcAgentsOnlinerView = parentView
                val outerBorder = hcAgentsOnlinerView.indicatorOutlineColor
                val background = hcAgentsOnlinerView.indicatorBorderColor
                // Copies the parent's style values onto the new view, then invalidates it so it
                // redraws with them.
                onlineView.onlineColor = hcAgentsOnlinerView.indicatorOnlineColor
                onlineView.outlineColor = outerBorder
                onlineView.borderColor = background
                onlineView.invalidate()

                val avatarView = payload as View?
                val lp: ViewGroup.MarginLayoutParams
                val actualIndicatorWidth: Int
                val parentStartMargin: Int

                // With no avatar, the view keeps its default layout params. It is still registered
                // and added below.
                if (avatarView != null) {
                    // The avatar's params must be MarginLayoutParams, or the cast throws.
                    lp = avatarView.layoutParams as ViewGroup.MarginLayoutParams
                    actualIndicatorWidth = onlineView.context.resources.getDimensionPixelSize(R.dimen.hc_online_indicator_size)
                    val lParamsNew: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(actualIndicatorWidth, actualIndicatorWidth, Gravity.TOP)
                    // measuredWidth is 0 until the avatar has been measured, so the offset then
                    // equals lp.leftMargin.
                    parentStartMargin = avatarView.measuredWidth
                    // Puts the indicator at 64% of the avatar width. For example, leftMargin 10
                    // and width 100 give 10 + 64 = 74 px.
                    val margin = lp.leftMargin + (parentStartMargin * 3.2 / 5).toInt()
                    val context = onlineView.context
                    lParamsNew.setMargins(margin, context.dpToPx(0), 0, 0)
                    onlineView.layoutParams = lParamsNew
                } else {
                    Log.w("HCAgentsOnlinerView", "parentView is null")
                }

                (target as HCAgentsOnlinerView).indicators.put(code, onlineView)
                (target as HCAgentsOnlinerView).container.addView(onlineView)
            }
        }
    }
}
