/*
 * Stand-in for the dotsindicator library's ViewPager2Attacher (com.tbuonomo:dotsindicator, not
 * usable through Maven here): ties an indicator to a ViewPager2.
 */
package com.tbuonomo.viewpagerdotsindicator.attacher

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

/**
 * Keeps the indicator's dots in step with the pager: redrawn when the page or the adapter's
 * item count changes.
 */
class ViewPager2Attacher {

    fun setup(indicator: BaseDotsIndicator, pager: ViewPager2) {
        val refresh = { indicator.refreshDots(pager.adapter?.itemCount ?: 0, pager.currentItem) }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                refresh()
            }
        })
        pager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                refresh()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                refresh()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                refresh()
            }
        })
        refresh()
    }
}
