/*
 * On click, builds a new bottom sheet over the activity's categoryList, whose selections go to a
 * QuickNavigationHandler bound to the activity.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreSubCategoryBottomSheet

/**
 * Opens the sub-category quick navigation bottom sheet.
 */
class SubCategorySheetClickListener(private val activity: StoreDetailRevampActivity) : OnClickListener {
    override fun onClicked() {
        val sheet = StoreSubCategoryBottomSheet(activity.categoryList, QuickNavigationHandler(activity))
        // The sheet is stored on the activity before it is shown, so the activity holds the latest
        // one.
        activity.subCategoryBottomSheet = sheet
        sheet.show(activity.supportFragmentManager, "storeFilterCategoryBottomSheet")
    }
}
