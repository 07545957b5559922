/*
 * Handles clicks for two kinds of filter holders, and the action decides the cast. Action 0 runs
 * the auto-suggest search with the item's product name; any other action passes the subcategory to
 * the holder's click callback.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FilterClickListener(
    val holder: RecyclerView.ViewHolder,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val autoSuggestHolder = holder as StoreAutoSuggestViewHolder
                autoSuggestHolder.searchDataFunction(autoSuggestHolder.item?.productName)
            }
            else -> {
                val storeFilterSubCategoryViewHolder = holder as StoreFilterSubCategoryViewHolder
                // When no callback is set, the click does nothing.
                storeFilterSubCategoryViewHolder.onItemClick?.invoke(
                    storeFilterSubCategoryViewHolder.subCategory
                )
            }
        }
    }
}
