/*
 * Reports a failed restaurant search only while GlobalUtils.isInitialized is false, then sets it
 * true, so later calls do nothing while it stays true. Online, it hides the progress dialog and
 * shows the error for the previous page, so page 3 gives 2 and page 1 stays 1. Offline, it shows
 * the no-network message instead.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.content.Context
import com.app.foodmandu.util.GlobalUtils
import com.app.foodmandu.util.Util

internal class RestaurantSearchFailed(
    private val context: Context,
    private val view: UniversalSearchView,
    private val pageNo: Int?
) : Function1<Throwable, Unit> {

    override operator fun invoke(throwable: Throwable) {
        if (!GlobalUtils.isInitialized) {
            GlobalUtils.isInitialized = true
            if (Util.isNetworkAvailable(context)) {
                Util.hideProgressDialog()
                val errorMsg = throwable.localizedMessage ?: ""
                // Step back one page unless already on the first one
                view.showRestaurantError(if (pageNo!! > 1) pageNo - 1 else pageNo, errorMsg)
            } else {
                Util.showNoNetworkMessage(context)
            }
        }
    }
}
