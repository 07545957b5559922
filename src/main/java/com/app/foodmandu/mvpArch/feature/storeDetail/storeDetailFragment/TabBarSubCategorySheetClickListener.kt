/*
 * Opens the sub-category sheet from the tab bar. A pick in the sheet goes to
 * QuickNavigationHandler.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreSubCategoryBottomSheet

class TabBarSubCategorySheetClickListener(val fragment: StoreDetailRevampFragment) :
    OnClickListener {
    override fun onClicked() {
        // A new sheet is built on each click and stored on the fragment, so QuickNavigationHandler
        // can dismiss it after a pick.
        fragment.subCategoryBottomSheet = StoreSubCategoryBottomSheet(
            fragment.categories,
            QuickNavigationHandler(fragment)
        )
        fragment.subCategoryBottomSheet?.show(
            fragment.requireActivity().supportFragmentManager,
            "storeFilterCategoryBottomSheet"
        )
    }

}
