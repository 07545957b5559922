/*
 * Error callback for a failed cart deletion from CartItemAdapter: it restores the swiped row and
 * closes the progress dialog.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import com.app.foodmandu.util.Util

internal class CartItemDeleteError(
    private val adapter: CartItemAdapter,
    private val position: Int
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.localizedMessage
        adapter.restoreItem(position)
        Util.hideProgressDialog()
    }

}
