/*
 * Forwards any click to the filter activity's back-press handling, closing that screen.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import android.view.View

class OrderHistoryFilterBackListener(
    val activity: OrderHistoryFilterActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
