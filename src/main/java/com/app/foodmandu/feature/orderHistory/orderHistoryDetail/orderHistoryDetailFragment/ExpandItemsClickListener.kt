/*
 * Slides the items layout up, sets isCancelTipEnabled, and swaps the icons so that only the
 * hide-items icon shows; it reverses CollapseItemsClickListener.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.view.View

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.SlideViewAnimation

class ExpandItemsClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {
        val binding = fragment.binding
        SlideViewAnimation.slideUp(binding?.layoutItems)
        fragment.isCancelTipEnabled = true
        binding?.imgHideItems?.visibility = View.VISIBLE
        binding?.imgShowItems?.visibility = View.GONE
    }
}
