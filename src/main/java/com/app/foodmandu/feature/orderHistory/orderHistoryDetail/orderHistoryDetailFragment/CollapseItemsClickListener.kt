/*
 * Slides the items layout down, clears the fragment's isCancelTipEnabled flag, and swaps the icons
 * so that only the show-items icon is visible.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.view.View

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.SlideViewAnimation

class CollapseItemsClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {
        val binding = fragment.binding
        SlideViewAnimation.slideDown(binding?.layoutItems)
        // ItemToggleClickListener reads this flag to decide which icon gets the next click
        // handler.
        fragment.isCancelTipEnabled = false
        binding?.imgShowItems?.visibility = View.VISIBLE
        binding?.imgHideItems?.visibility = View.GONE
    }
}
