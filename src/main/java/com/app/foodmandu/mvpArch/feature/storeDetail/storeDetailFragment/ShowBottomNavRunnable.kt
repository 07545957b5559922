package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.bottomNav.MainActivity

/**
 * Supplies a runnable that asks MainActivity to show its bottom nav after a short delay
 */
internal class ShowBottomNavRunnable(private val fragment: StoreDetailRevampFragment) : Function0<java.lang.Runnable> {

    override fun invoke(): java.lang.Runnable {
        return java.lang.Runnable { invokeMainActivityCheck(fragment) }
    }

    companion object {
        // Posts MainActivity's show-bottom-nav runnable unless the nav is already visible
        @JvmStatic
        fun invokeMainActivityCheck(fragment: StoreDetailRevampFragment) {
            // The fragment must be attached to a MainActivity, because this unchecked cast throws
            // otherwise.
            val mainActivity = fragment.activity as MainActivity
            if (!mainActivity.navbarVisible) {
                // The 300 ms delay counts from when this check runs, not from when the runnable
                // was created.
                mainActivity.showHideBottomNavHandler.postDelayed(mainActivity.hideNavRunnable, 300L)
            }
        }
    }
}
