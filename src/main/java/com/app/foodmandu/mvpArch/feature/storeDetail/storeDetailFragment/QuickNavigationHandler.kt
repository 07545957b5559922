package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

/**
 * Jumps from the sub-category sheet to a chosen category and sub-category. It dismisses the sheet,
 * collapses the app bar, and then either scrolls within the current tab or switches to the
 * category's tab.
 */
internal class QuickNavigationHandler(
    private val fragment: StoreDetailRevampFragment
) : Function2<Int?, Int?, Unit> {
    override fun invoke(categoryId: Int?, subCategoryId: Int?) {
        BaseMvpActivity.sessionExpired = true
        fragment.scrollNavigationType = StoreScrollNavigationEnum.SCROLL_BY_CATEGORY
        // The navigation mode and target are stored before any scroll or tab change, so they are
        // already set when that work runs.
        fragment.scrollToSubCategoryId = subCategoryId
        fragment.subCategoryBottomSheet?.dismiss()
        fragment.binding?.appbar?.setExpanded(false)
        // Gives -1 when no loaded category has this id.
        val index: Int = fragment.categories.indexOfFirst { item ->
            item?.categoryId == categoryId
        }
        // With no binding, this compares against tab 0. When the target is the current tab, no tab
        // change happens, so it scrolls directly.
        if (index == (fragment.binding?.tabLayout?.selectedTabPosition ?: 0)) {
            fragment.scrollToSubCategory()
        } else {
            // Fails fast while the custom tab layout is not yet initialised
            fragment.storeDetailTabLayout
            val tabLayout = fragment.binding?.tabLayout
            val tab = tabLayout?.getTabAt(index)
            tabLayout?.selectTab(tab, true)
        }
    }
}
