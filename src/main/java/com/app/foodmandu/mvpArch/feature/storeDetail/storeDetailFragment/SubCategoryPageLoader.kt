/*
 * Runs a FavouriteOrCartViewAction for the given product on the fragment's presenter, with fixed
 * arguments false and 1.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class SubCategoryPageLoader(
    private val fragment: StoreDetailRevampFragment
) : Function1<Int?, Unit> {
    override fun invoke(productId: Int?) {
        fragment.presenter.execute(
            FavouriteOrCartViewAction(
                fragment.presenter,
                productId,
                false,
                1
            )
        )
    }
}
