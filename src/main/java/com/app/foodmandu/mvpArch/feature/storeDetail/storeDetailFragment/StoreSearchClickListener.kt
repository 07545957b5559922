/*
 * Opens store search for this fragment's store when clicked.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes

class StoreSearchClickListener(val fragment: StoreDetailRevampFragment) :
    OnClickListener {
    override fun onClicked() {
        // Set before the network check, so it is set even when nothing opens.
        BaseMvpActivity.sessionExpired = true
        // When offline the click does nothing and shows no message.
        if (Util.isNetworkAvailable(fragment.requireContext()))
            Routes.openStoreSearch(
                fragment.requireContext(),
                fragment.storeId,
                null
            )
    }
}
