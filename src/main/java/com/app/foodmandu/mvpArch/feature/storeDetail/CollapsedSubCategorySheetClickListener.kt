/*
 * On click, builds a sub-category bottom sheet from the activity's categoryList, stores it on the
 * activity, then shows it.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreSubCategoryBottomSheet

class CollapsedSubCategorySheetClickListener(private val activity: StoreDetailRevampActivity) : OnClickListener {
    override fun onClicked() {
        val sheet = StoreSubCategoryBottomSheet(activity.categoryList, QuickNavigationHandler(activity))
        // Each click replaces the activity's reference with the newly built sheet.
        activity.subCategoryBottomSheet = sheet
        sheet.show(activity.supportFragmentManager, "storeFilterCategoryBottomSheet")
    }
}
