/*
 * On a click, runs a ShoppingCartViewAction with argument 0 on the fragment's presenter. This
 * happens only when that presenter is a StoreDetailRevampFragmentPresenter; otherwise the click
 * does nothing.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.listener.OnClickListener

class FetchShoppingCartClickListener(val fragment: StoreDetailRevampFragment) :
    OnClickListener {
    override fun onClicked() {
        (fragment.presenter as? StoreDetailRevampFragmentPresenter?)?.execute(
            ShoppingCartViewAction(
                fragment.presenter,
                0
            )
        )
    }
}
