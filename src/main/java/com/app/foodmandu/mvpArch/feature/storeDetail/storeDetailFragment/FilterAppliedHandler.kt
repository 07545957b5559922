/*
 * Applies the filter sheet's result to the store detail fragment. It stores the sort code, brand
 * ids and sold-out flag on the fragment, shows a count badge for the active filters, and then
 * reloads either the sub-categories or the products of the current category.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.view.View
import com.app.foodmandu.feature.base.BaseMvpActivity

internal class FilterAppliedHandler(
    private val fragment: StoreDetailRevampFragment
) : Function4<String?, List<Int>?, Boolean?, Boolean, Unit> {
    override fun invoke(sortCode: String?, list: List<Int>?, soldOutAtBottom: Boolean?, navigateToReviewsTab: Boolean) {
        BaseMvpActivity.sessionExpired = true
        fragment.filterBottomSheet?.dismiss()
        // The brand list is cleared and refilled rather than replaced; a null list leaves it
        // empty.
        fragment.selectedBrandIds?.clear()
        fragment.sortCode = sortCode

        fragment.selectedBrandIds?.addAll(list ?: ArrayList())
        fragment.showSoldOutAtBottom = soldOutAtBottom ?: false

        // Counts each selected brand plus one for any sort other than "REL", e.g. two brands with
        // sort "PRICE" gives 3, while null or "REL" adds nothing.
        var size = list?.size ?: 0
        if (sortCode != null && sortCode != "REL") {
            size++
        }

        if (size >= 1) {
            fragment.binding?.tvFilter?.visibility = View.VISIBLE
            fragment.binding?.tvSubCategory?.visibility = View.VISIBLE
            fragment.binding?.tvFilter?.text = size.toString()
            fragment.binding?.tvSubCategory?.text = size.toString()
        } else {
            fragment.binding?.tvFilter?.visibility = View.GONE
            fragment.binding?.tvSubCategory?.visibility = View.GONE
        }

        fragment.isFirstCategoryLoad = true
        if (fragment.isCartVisible) {
            fragment.isCartVisible = false
            fragment.reloadSubCategories()
        } else if (fragment.selectedBrandIds?.isEmpty() == true) {
            // A category id that is not numeric reaches the loader as null.
            fragment.loadProductsForCategory(fragment.selectedCategoryId?.toIntOrNull())
        } else {
            fragment.isCartVisible = true
            fragment.reloadSubCategories()
        }
    }
}
