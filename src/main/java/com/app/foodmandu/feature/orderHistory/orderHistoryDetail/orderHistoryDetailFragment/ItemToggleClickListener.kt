/*
 * Picks the next click handler from the fragment's isCancelTipEnabled flag. When the flag is set,
 * the hide-items icon gets HideItemClickListener; otherwise the show-items icon gets
 * ShowItemClickListener.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.extensions.subscribeClick

class ItemToggleClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {
        val binding = fragment.binding
        // The expand and show listeners set this flag to true, and the collapse listener sets it
        // to false.
        if(fragment.isCancelTipEnabled)
            subscribeClick(binding?.imgHideItems,HideItemClickListener(fragment))
        else
            subscribeClick(binding?.imgShowItems,ShowItemClickListener(fragment))
    }
}
