/*
 * Opens the store's filter dialog when this control is clicked, using the filter options held by
 * the fragment.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.listener.OnClickListener

class FilterClickListener(val fragment: StoreDetailRevampFragment) :
    OnClickListener {
    override fun onClicked() {
        // With no filter options loaded yet, the click does nothing.
        fragment.filterOptions?.let {
            StoreDetailRevampFragment.openFilterDialog(fragment, it)
        }
    }
}
