/*
 * Has the fragment's presenter execute a new FavouriteOrCartViewAction built from the given id,
 * true and 1.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class FavouritePageLoader(
    private val fragment: StoreDetailRevampFragment
) : (Int?) -> Unit {
    override fun invoke(id: Int?) {
        fragment.presenter.execute(FavouriteOrCartViewAction(fragment.presenter, id, true, 1))
    }
}
