/*
 * Store product error handler: toasts the throwable's message, then hides the loader but not the
 * progress view.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import kotlin.Unit

internal class GetStoreProductError(private val view: StoreMenuView) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        view.showToast(t.message)
        view.hideLoading7()
    }
}
