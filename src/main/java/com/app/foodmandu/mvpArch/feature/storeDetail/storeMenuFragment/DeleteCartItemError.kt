/*
 * Error handler for a cart item deletion: toasts the throwable's message, then hides both loading
 * indicators.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import kotlin.Unit

internal class DeleteCartItemError(private val view: StoreMenuView) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        view.showToast(t.message)
        view.hideLoading7()
        view.hideProgress()
    }


}
