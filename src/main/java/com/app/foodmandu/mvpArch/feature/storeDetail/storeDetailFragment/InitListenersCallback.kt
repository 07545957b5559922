package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Fades the store opening info out as the app bar collapses and back in as it expands.
 */
class InitListenersCallback(private val fragment: StoreDetailFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollRange = appBarLayout.totalScrollRange.coerceAtLeast(1)
        fragment.binding?.storeOpening?.root?.alpha = 1f - abs(verticalOffset).toFloat() / scrollRange
    }
}
