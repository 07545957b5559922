/*
 * Expands the items panel the same way ShowItemAfterHideClickListener does: it slides up, sets
 * isCancelTipEnabled so the next toggle binds the hide-items icon, and swaps the two icons.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.view.View

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.SlideViewAnimation

class ShowItemClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {
        val binding = fragment.binding
        SlideViewAnimation.slideUp(binding?.layoutItems)
        fragment.isCancelTipEnabled = true
        binding?.imgHideItems?.visibility = View.VISIBLE
        binding?.imgShowItems?.visibility = View.GONE
    }
}
