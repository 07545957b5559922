package androidx.profileinstaller

import android.content.Intent
import com.app.foodmandu.feature.bottomNav.HomeCategoryInsertionListenerAdapter
import com.app.foodmandu.feature.homeCategories.HomeCategoryDbInsertionAdapter
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.splashScreen.HomeCategoryInsertionListener
import com.app.foodmandu.util.ArDeviceSupportUtils
import com.app.foodmandu.feature.bottomNav.home.HomeCategoryInsertionListenerAdapter as HomeTabInsertionListener
import com.app.foodmandu.mvpArch.feature.account.HomeCategoryInsertionListener as AccountInsertionListener

/**
 * Runs one of several actions chosen by a: c is the target, d the payload and b a code. Kinds 1 to
 * 4 and 7 report a saved home layout to the listener wrapped by c (the main screen, the home tab,
 * the category list, the account screen and the splash screen), 8 checks ARCore.
 */
class a_2 : Runnable {
    @JvmField val c: Any?
    @JvmField val a: Int
    @JvmField val b: Int
    @JvmField val d: Any?

    constructor(code: Int, kind: Int, target: Any?, payload: Any?) {
        this.a = kind
        this.b = code
        this.c = target
        this.d = payload
    }

    constructor(code: Int, kind: Int, target: Any?, payload: String?) {
        this.a = kind
        this.b = code
        this.c = target
        this.d = payload
    }

    override fun run() {
        when (this.a) {
            1 -> report((this.c as HomeCategoryInsertionListenerAdapter).listener)
            2 -> report((this.c as HomeTabInsertionListener).listener)
            3 -> report((this.c as HomeCategoryDbInsertionAdapter).listener)
            4 -> report((this.c as AccountInsertionListener).listener)
            7 -> report((this.c as HomeCategoryInsertionListener).listener)
            // b is passed on unchanged as the third argument.
            8 -> ArDeviceSupportUtils.startArActivityIfSupported(this.c as RestaurantDetailActivityK, this.d as Intent, b)
        }
    }

    /**
     * Only exactly 200 counts as success. Any other code, including other 2xx codes, calls
     * onFailure with d as the message, which may be null; d must then be a String or null.
     */
    private fun report(listener: HomeCategoriesHttpService.HomeCategoriesListener) {
        if (b == 200) {
            listener.onSuccess()
        } else {
            listener.onFailure(d as String?)
        }
    }
}
