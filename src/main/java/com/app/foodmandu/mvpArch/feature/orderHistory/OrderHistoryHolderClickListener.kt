/*
 * Routes a click on a row control to the adapter by action code: 0 opens the invoice, 1 opens the
 * rating, and any other value toggles the bookmark.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.view.View

class OrderHistoryHolderClickListener(
    private val adapter: OrderHistoryAdapterNew,
    private val holder: OrderHistoryAdapterNew.OrderHistoryHolder,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The position is read when the click happens, not when the row is bound.
                adapter.onInvoiceClick(holder.absoluteAdapterPosition)
            }
            1 -> {
                adapter.onRateClick(holder.absoluteAdapterPosition)
            }
            else -> {
                adapter.onBookmarkClick(holder.absoluteAdapterPosition)
            }
        }
    }
}
