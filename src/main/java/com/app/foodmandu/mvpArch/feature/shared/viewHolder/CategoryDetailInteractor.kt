package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew

/** Keeps a vendor list in step with a favourite mark changed on one of its rows. */
class CategoryDetailInteractor {

    /**
     * Hands the row's vendor with its current mark to the list's adapter: on the favourites page an
     * unmarked vendor leaves the list, and [emptyListener] hears whether any vendor is left.
     */
    fun filterFavoriteItems(itemList: ArrayList<Any?>, holder: CategoryDetailViewHolder, emptyListener: EmptyListener) {
        val position = holder.bindingAdapterPosition
        val vendor = itemList.getOrNull(position) as? HomeSubCategoryDTO ?: return
        val adapter = holder.bindingAdapter as? CategoryDetailAdapterNew
        if (adapter != null) adapter.updateFavourite(vendor.isFavouriteInt, position, vendor)
        else if (itemList.isEmpty()) emptyListener.onEmpty() else emptyListener.onNotEmpty()
    }
}
