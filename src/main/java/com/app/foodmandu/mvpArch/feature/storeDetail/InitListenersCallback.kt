package com.app.foodmandu.mvpArch.feature.storeDetail

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Fades the store info out as the app bar collapses and back in as it expands.
 */
class InitListenersCallback(private val activity: StoreDetailActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollRange = appBarLayout.totalScrollRange.coerceAtLeast(1)
        activity.binding.storeInfoLayout.alpha = 1f - abs(verticalOffset).toFloat() / scrollRange
    }
}
