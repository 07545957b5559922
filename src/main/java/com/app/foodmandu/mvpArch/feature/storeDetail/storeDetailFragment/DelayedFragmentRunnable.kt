/*
 * Runs one of three deferred fragment updates chosen by actionType: 0 recalculates the cart, 1
 * runs the bottom-nav check, and any other value animates rlContent's top margin to 20 dp.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.util.extensions.animateTopMargin

class DelayedFragmentRunnable(val fragment: StoreDetailRevampFragment, val actionType: Int) : Runnable {

    override fun run() {
        when (actionType) {
            0 -> fragment.calculateShoppingCartData()
            1 -> ShowBottomNavRunnable.invokeMainActivityCheck(fragment)
            else -> {
                val margin = fragment.dpToPx(20)
                fragment.binding?.let {
                    it.rlContent.animateTopMargin(margin, 200)
                }
            }
        }
    }
}
