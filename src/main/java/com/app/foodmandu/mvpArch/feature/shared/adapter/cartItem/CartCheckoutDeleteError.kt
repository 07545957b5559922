/*
 * Error callback for a failed checkout cart deletion: it puts the swiped row back through the
 * adapter and closes the progress dialog.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import com.app.foodmandu.util.Util

internal class CartCheckoutDeleteError(
    private val adapter: CartCheckoutItemAdapter,
    private val position: Int
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.localizedMessage
        adapter.restoreItem(position)
        Util.hideProgressDialog()
    }

}
