/*
 * Applies a chosen sort and filter set: closes the filter sheet, stores the sort code, brand ids
 * and sold-out flag on the activity, shows the active count on both badges, then picks how
 * products reload.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.view.View

import com.app.foodmandu.feature.base.BaseMvpActivity

internal class FilterAppliedHandler(
    private val activity: StoreDetailRevampActivity,
) : (String?, MutableList<Int>?, Boolean?, Boolean) -> Unit {
    override fun invoke(sortingCode: String?, filters: MutableList<Int>?, showSoldOutAtBottom: Boolean?, hasFilters: Boolean) {
        BaseMvpActivity.sessionExpired = true
        activity.filterBottomSheet?.dismiss()
        // Clearing before refilling makes the new ids replace the old ones; a null filters list
        // leaves the selection empty.
        activity.selectedBrandIds?.clear()
        activity.sortingCode = sortingCode
        activity.selectedBrandIds?.addAll(filters ?: mutableListOf())
        activity.showSoldOutItemsAtBottom = showSoldOutAtBottom == true
        // Number of selected filters, plus one when a sort other than "REL" is chosen.
        val inserts = (filters?.size ?: 0) + (sortingCode.takeIf { it != null && it != "REL" }?.let { 1 } ?: 0)
        activity.binding?.run {
            // Two brand ids with any sort other than "REL" show 3; no ids with a null or "REL"
            // sort hide both badges.
            if (inserts >= 1) {
                filterBadge?.visibility = View.VISIBLE
                filterBadgeAlt?.visibility = View.VISIBLE
                filterBadge?.text = inserts.toString()
                filterBadgeAlt?.text = inserts.toString()
            } else {
                filterBadge?.visibility = View.GONE
                filterBadgeAlt?.visibility = View.GONE
            }
        }
        activity.categoryReset = true
        // A pending search reloads all products and clears the flag; otherwise an empty selection
        // reloads the current category, while a null or non-empty one marks a search pending
        // before reloading.
        if (activity.hasSearchPending) {
            activity.hasSearchPending = false
            activity.reloadStoreProducts()
        } else {
            if (activity.selectedBrandIds?.isEmpty() == true) {
                activity.loadSubCategoryProducts(activity.categoryId?.toIntOrNull())
            } else {
                activity.hasSearchPending = true
                activity.reloadStoreProducts()
            }
        }
    }
}
