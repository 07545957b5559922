package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import com.app.foodmandu.util.libs.baseSliderView.Transformers.BaseTransformer

/**
 * The page transformer of a banner row with a single page: the page stays still and opaque.
 */
class LayoutBannerVHTransformer : BaseTransformer() {
    override fun onTransform(view: View, position: Float) {
        view.alpha = 1f
        view.translationX = 0f
    }
}
