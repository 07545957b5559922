/*
 * On click, passes the activity's current filterOptions to openFilterDialog, and a tap does
 * nothing while they are null.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.listener.OnClickListener

class CollapsedFilterClickListener(private val activity: StoreDetailRevampActivity) : OnClickListener {
    override fun onClicked() {
        activity.filterOptions?.let { activity.openFilterDialog(it) }
    }
}
