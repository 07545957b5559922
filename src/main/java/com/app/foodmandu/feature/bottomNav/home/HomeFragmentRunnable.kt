/*
 * Mode 0 smooth-scrolls the shop list to position 0 when bound; any other mode hides the progress
 * bar.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.util.extensions.hideView

class HomeFragmentRunnable(
        private val fragment: HomeFragment,
        private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {

            0x0 -> fragment.binding?.rcyShopList?.smoothScrollToPosition(0)

            else -> hideView(fragment.binding?.progressBar)
        }
    }
}
