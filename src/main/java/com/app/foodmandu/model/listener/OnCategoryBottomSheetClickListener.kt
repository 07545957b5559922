package com.app.foodmandu.model.listener

/**
 * Told which category, and which sub-category under it, was picked in the category sheet.
 */
interface OnCategoryBottomSheetClickListener {
    fun onClick(parentPosition: Int?, childPosition: Int?)
}
