/*
 * Recolours the title in a tab's custom view as the selection changes: black_overlay when
 * selected, callout_color_dark when unselected. Each callback binds
 * LayoutCustomStoreDetailTabBinding to the tab's custom view, so tabs without one are skipped.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewPager

import android.content.Context

import androidx.core.content.ContextCompat

import com.app.foodmandu.R
import com.app.foodmandu.databinding.LayoutCustomStoreDetailTabBinding
import com.google.android.material.tabs.TabLayout

class StoreDetailTabListener(private val context: Context) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabBinding =
            tab?.customView?.let { LayoutCustomStoreDetailTabBinding.bind(it) }

        tabBinding?.tabTitle?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.black_overlay
            )
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabBinding =
            tab?.customView?.let { LayoutCustomStoreDetailTabBinding.bind(it) }

        tabBinding?.tabTitle?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.callout_color_dark
            )
        )
    }

    /**
     * Reselecting leaves the current colour unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
