package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class StoreDetailRevampFragmentInitStoreFavouriteAdapter4(
    private val fragment: StoreDetailRevampFragment
) : () -> Unit {
    /**
     * Any call from the adapter only shows the login prompt.
     */
    override fun invoke() {
        fragment.showLoginPrompt()
    }
}
