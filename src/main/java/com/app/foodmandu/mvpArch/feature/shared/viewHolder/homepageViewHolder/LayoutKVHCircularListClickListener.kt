package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem

/**
 * Passes a tap on an item of a layout K row to the row's category click callback, with the item's
 * link, the link's layout name and the item's layout id; a tap on the see-more cell passes the
 * row's layout to its see-more callback.
 */
class LayoutKVHCircularListClickListener(val items: List<ReferenceItem?>, val layoutKVH: LayoutKVH, val homeCategoryItems: HomeCategoryItems) {
    fun onItemClick(link: Link, layoutName: String?, itemId: Int?) {
        layoutKVH.categoryClickCallback.invoke(link, layoutName, itemId ?: 0)
    }

    fun onSeeMore() {
        layoutKVH.seeMoreCallback.invoke(homeCategoryItems)
    }
}
