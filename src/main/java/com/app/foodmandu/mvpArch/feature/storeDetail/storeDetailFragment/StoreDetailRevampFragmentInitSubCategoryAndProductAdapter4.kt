package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class StoreDetailRevampFragmentInitSubCategoryAndProductAdapter4(
    private val fragment: StoreDetailRevampFragment
) : Function0<Unit> {
    /**
     * Takes no arguments and only shows the fragment's login prompt.
     */
    override fun invoke() {
        fragment.showLoginPrompt()
    }
}
