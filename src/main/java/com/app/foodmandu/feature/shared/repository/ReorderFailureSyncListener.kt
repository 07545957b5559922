/*
 * Sync listener whose error and success callbacks each build a Reorder from null and then throw
 * NullPointerException; the service-unavailable callback does nothing.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.http.ShoppingCartSyncService
import com.app.foodmandu.model.viewModel.reorder.Reorder

class ReorderFailureSyncListener : ShoppingCartSyncService.ShoppingCartSyncListener {
    override fun onSyncError(shoppingCartId: Int, message: String?) {
        Reorder(null)
        throw NullPointerException()
    }
    override fun onSyncSuccess(shoppingCartId: Int) {
        Reorder(null)
        throw NullPointerException()
    }
    override fun onServiceUnavailable(message: String?) {}
}
