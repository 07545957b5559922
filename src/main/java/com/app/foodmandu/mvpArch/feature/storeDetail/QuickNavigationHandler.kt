/*
 * Jumps from the sub-category sheet to a chosen category: closes the sheet, collapses the app bar
 * and sets category scrolling toward the target id, then either scrolls at once or switches the
 * parent tab first.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

internal class QuickNavigationHandler(
    private val activity: StoreDetailRevampActivity,
) : (Int?, Int?) -> Unit {
    override fun invoke(parentCategoryId: Int?, categoryId: Int?) {
        BaseMvpActivity.sessionExpired = true
        activity.scrollNavigationType = StoreScrollNavigationEnum.SCROLL_BY_CATEGORY
        activity.scrollTargetSubCategoryId = categoryId
        activity.subCategoryBottomSheet?.dismiss()
        activity.binding?.appBarLayout?.setExpanded(false)
        // indexOfFirst gives -1 when no tab holds the parent id.
        val parentTabIndex = activity.categoryList.indexOfFirst { it?.categoryId == parentCategoryId }
        // When the parent tab is already selected, or there is no tab layout (which compares
        // against 0), the scroll runs in place; otherwise the tab switch comes first.
        if (parentTabIndex == activity.binding?.tabCategory?.selectedTabPosition ?: 0) {
            activity.scrollToSelectedCategory()
        } else {
            if (activity.categoryTabLayout != null) {
                activity.binding?.tabCategory?.apply {
                    this.selectTab(this.getTabAt(parentTabIndex), true)
                }
            }
            // The tab's callback set its category as the target; the category's products then
            // scroll to the picked sub-category.
            activity.scrollTargetSubCategoryId = categoryId
        }
    }
}
