/*
 * Turns a slider element click into a category click on its LayoutJVH, passing the resolved link
 * info, its layout name and position.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import com.app.foodmandu.feature.custom.OnLayoutJElementClickListener
import com.app.foodmandu.model.ReferenceItem

class LayoutJVHSliderClickListener(val layoutJVH: LayoutJVH) : OnLayoutJElementClickListener {
    override fun onElementClicked(pos: Int, linkId: Long) {
        // When the lookup returns null, the click is dropped.
        ReferenceItem.getLinkInfo(linkId)?.let {
            layoutJVH.categoryClickCallback.invoke(it, it.layoutName,pos)
        }
    }
}
