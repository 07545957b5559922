/*
 * On click, binds ShowItemAfterHideClickListener to the show-items icon; it changes no view
 * itself, so the panel moves only when that icon is tapped later.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.extensions.subscribeClick

class HideItemClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {
        val binding = fragment.binding
        subscribeClick(binding?.imgShowItems, ShowItemAfterHideClickListener(fragment))
    }
}
