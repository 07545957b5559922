package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import com.app.foodmandu.model.listener.CategoryItem

/**
 * Passes a tap on a featured category of the categories row to the row's see-more callback, which
 * opens that category.
 */
class LayoutCategoryVHItemClickListener(val layoutCategoryVH: LayoutCategoryVH, val items: List<CategoryItem?>) {
    fun onItemClick(position: Int) {
        layoutCategoryVH.seeMoreCallback.invoke(items.getOrNull(position))
    }
}
