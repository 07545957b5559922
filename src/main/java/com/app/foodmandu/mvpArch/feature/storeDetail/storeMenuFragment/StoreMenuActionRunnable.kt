/*
 * Finishes a store menu load on the fragment, with the steps chosen by mode. Modes 0 and 1 both
 * end loading and update the bottom padding, in a slightly different order. Any other mode hides
 * the loader and then resumes a pending selection kept in the fragment's lastSelectedId,
 * selectedSubCategoryId and pendingPosition. Once that selection is used, both ids are reset to
 * -1, so a second run only hides the loader.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.util.Util

class StoreMenuActionRunnable(val fragment: StoreMenuFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                fragment.hideLoading7()
                Util.onLoadingFinished();
                fragment.updateBottomPadding()

            }
            1 ->{
                Util.onLoadingFinished()
                fragment.hideLoading7()
                fragment.updateBottomPadding()
            }
            else -> {
                fragment.hideLoading7()
                // A lastSelectedId of -1 means no product is pending; a null value counts as
                // pending.
                if (null == fragment.lastSelectedId || fragment.lastSelectedId != -1L) {
                    // Find the first sub-category holding the pending product, scroll to it and open the product
                    var foundSubCategory: SubCategoriesItem? = null
                    search@ for (subCategory in fragment.subCategories) {
                        if (subCategory == null
                                || subCategory.products == null
                                || subCategory.products.isEmpty()) continue
                        for (product in subCategory.products) {
                            // Example: lastSelectedId 42 and a sub-category listing product 42
                            // give that sub-category's id, a scroll to it, then
                            // onItemAddClicked(42, pendingPosition).
                            if (product.productId == fragment.lastSelectedId?.toInt()) {
                                foundSubCategory = subCategory
                                break@search
                            }
                        }
                    }
                    // If no sub-category lists the product, the selected id becomes null before
                    // the scroll.
                    fragment.selectedSubCategoryId = foundSubCategory?.subCategoryId
                    fragment.scrollToSelectedSubCategory()
                    fragment.onItemAddClicked(fragment.lastSelectedId?.toInt(), fragment.pendingPosition)
                    fragment.lastSelectedId = -1
                    fragment.selectedSubCategoryId = -1
                } else {
                    // No pending product: only scroll to a pending sub-category
                    if (null == fragment.selectedSubCategoryId || fragment.selectedSubCategoryId != -1) {
                        fragment.scrollToSelectedSubCategory()
                        fragment.selectedSubCategoryId = -1
                    }
                }
            }
        }
    }
}
