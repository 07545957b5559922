/*
 * On the dialog's positive button, asks the fragment to reorder; the negative button does nothing,
 * so the order is left as it is.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.listener.OnDialogClickListener

class ReorderConfirmListener(private val fragment: OrderHistoryDetailNewFragment) : OnDialogClickListener<Void> {
    override fun onPosClicked() {
        fragment.reorder()
    }

    override fun onNegClicked() {
    }
}
