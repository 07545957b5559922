/*
 * Cart detail error handler: hides the loader, then toasts the message, but never calls
 * hideProgress.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import kotlin.Unit

internal class GetCartDetailError(private val view: StoreMenuView) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        view.hideLoading7()
        view.showToast(t.message)
    }
}
