package com.app.foodmandu.mvpArch.feature.restaurantDetail.bottomSheetCategoryList

import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.listener.OnClickListener

/**
 * A tap on a sub-category row picks its category (parent) and the row's food id (child).
 */
class SubCategoryItemClick(
    private val holder: BottomSheetSubCategoryViewHolder,
    private val categoryId: Int?,
    private val item: FoodMenu?
) : OnClickListener {
    override fun onClicked() {
        holder.clickListener?.onClick(categoryId, item?.food?.foodId)
    }
}
