/*
 * Updates a StoreMenuFavouriteFragment's loading state. Selector 0 only hides the loading
 * indicator, while 1 and every other value also dismiss Util's progress dialog and update the
 * fragment's bottom padding.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.util.Util

class StoreMenuFavouriteRunnable(
    val fragment: StoreMenuFavouriteFragment,
    val selector: Int
) :
    Runnable {

    override fun run() {
        when (selector) {
            1 -> {
                fragment.hideLoading()
                Util.dismissProgressDialog()
                fragment.updateBottomPadding()
            }
            0 -> {
                fragment.hideLoading()
            }
            else -> {
                fragment.hideLoading()
                Util.dismissProgressDialog()
                fragment.updateBottomPadding()
            }
        }
    }
}
