package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem

/**
 * Passes a tap on an item of a layout C row to the row's category click callback, with the item's
 * link, the link's layout name and the item's layout id.
 */
class LayoutCVHCircularListClickListener(val items: List<ReferenceItem?>, val layoutCVH: LayoutCVH) {
    fun onItemClick(link: Link, layoutName: String?, itemId: Int?) {
        layoutCVH.categoryClickCallback.invoke(link, layoutName, itemId ?: 0)
    }
}
