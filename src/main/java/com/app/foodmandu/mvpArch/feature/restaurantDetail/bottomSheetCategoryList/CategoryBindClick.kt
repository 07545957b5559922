package com.app.foodmandu.mvpArch.feature.restaurantDetail.bottomSheetCategoryList

import com.app.foodmandu.model.Category
import com.app.foodmandu.model.listener.OnClickListener

/**
 * A tap on a category row of the sheet picks that category alone: its id goes as the parent and no
 * child is given.
 */
class CategoryBindClick(private val holder: BottomSheetCategoryViewHolder, private val category: Category) : OnClickListener {
    override fun onClicked() {
        holder.clickListener?.onClick(category.id?.toIntOrNull(), null)
    }
}
