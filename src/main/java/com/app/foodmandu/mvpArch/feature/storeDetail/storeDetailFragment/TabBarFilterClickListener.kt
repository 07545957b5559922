/*
 * Opens the store's filter dialog from the tab bar, using the fragment's filter options.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.listener.OnClickListener

class TabBarFilterClickListener(val fragment: StoreDetailRevampFragment) :
    OnClickListener {
    override fun onClicked() {
        // With no filter options loaded yet, the click does nothing.
        fragment.filterOptions?.let {
            StoreDetailRevampFragment.openFilterDialog(fragment, it)
        }
    }
}
