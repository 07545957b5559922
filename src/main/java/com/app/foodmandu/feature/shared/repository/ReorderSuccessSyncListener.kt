/*
 * Both sync callbacks create a Reorder with null and throw NullPointerException, while the
 * service-unavailable callback is left empty, as in the failure listener.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.http.ShoppingCartSyncService
import com.app.foodmandu.model.viewModel.reorder.Reorder

class ReorderSuccessSyncListener : ShoppingCartSyncService.ShoppingCartSyncListener {
    override fun onSyncError(shoppingCartId: Int, message: String?) {
        Reorder(null)
        throw NullPointerException()
    }

    override fun onSyncSuccess(shoppingCartId: Int) {
        Reorder(null)
        throw NullPointerException()
    }

    override fun onServiceUnavailable(message: String?) {

    }

}
