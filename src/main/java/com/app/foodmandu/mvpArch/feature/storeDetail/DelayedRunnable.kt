package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.util.extensions.animateTopMargin

// kind 0 recalculates the shopping cart, any other kind animates the top margin
class DelayedRunnable(private val activity: StoreDetailRevampActivity, private val kind: Int) : Runnable {


    override fun run() {
        when (kind) {
            0 -> activity.updateCartSummary()
            else -> {
                // The 20 dp target is converted to pixels; nothing happens when binding is
                // null.
                val margin = activity.dpToPx(20)
                activity.binding?.rvProducts?.animateTopMargin(
                    margin, 200
                )
            }
        }

    }


}
