/*
 * Favourite error handler: ignores the throwable, shows a fixed favourite error, then hides both
 * loaders.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import kotlin.Unit

internal class MakeFoodFavouriteError(private val view: StoreMenuView) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        view.showFavouriteError();
        view.hideLoading7()
        view.hideProgress()
    }
}
