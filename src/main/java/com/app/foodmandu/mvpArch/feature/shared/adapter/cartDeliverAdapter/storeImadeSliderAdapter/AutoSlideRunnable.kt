/*
 * Advances a ViewPager2 by one page every three seconds and wraps to page 0 after the last page,
 * storing the position in the adapter and reposting itself on the adapter's handler.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.storeImadeSliderAdapter

import androidx.viewpager2.widget.ViewPager2

class AutoSlideRunnable(private val adapter: StoreImageSliderAdapter, private val pager: ViewPager2?) : Runnable {

    override fun run() {

        // Wrap around to the first page after the last one
        var currentPosition = adapter.currentPosition
        currentPosition = if (currentPosition == pager?.adapter?.itemCount?.minus(1)) 0 else currentPosition?.plus(1)
        adapter.currentPosition = currentPosition
        pager?.setCurrentItem(currentPosition ?: 0)
        adapter.handler.postDelayed(this, 3000L)

    }
}
