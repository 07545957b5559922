/*
 * A Runnable that smooth-scrolls one of the fragment's delivery lists to position: mode 0 targets
 * rvDeliveryDate, and any other mode targets rvDeliveryTime. The scroll is skipped when the
 * binding, the list or a LinearLayoutManager is missing.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

class CartCheckoutScrollRunnable(
    private val fragment: CartCheckoutFragment,
    private val position: Int,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            // requireContext is reached only after a manager is found, and it throws if the
            // fragment is not attached at that moment.
            0 -> {
                (fragment.binding?.layoutDeliveryDateTime?.rvDeliveryDate?.layoutManager as? LinearLayoutManager)?.let { manager ->
                    manager.startSmoothScroll(
                        object : LinearSmoothScroller(fragment.requireContext()) {
                            // SNAP_TO_START aligns the target item with the top of the list
                            // instead of only scrolling it into view.
                            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                        }.apply {
                            targetPosition = position
                        }
                    )
                }
            }

            else -> {
                (fragment.binding?.layoutDeliveryDateTime?.rvDeliveryTime?.layoutManager as? LinearLayoutManager)?.let { manager ->
                    manager.startSmoothScroll(
                        object : LinearSmoothScroller(fragment.requireContext()) {
                            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                        }.apply {
                            targetPosition = position
                        }
                    )
                }
            }
        }
    }
}
