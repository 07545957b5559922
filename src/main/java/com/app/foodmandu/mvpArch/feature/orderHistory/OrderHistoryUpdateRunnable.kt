/*
 * Applies a page of fetched orders to the fragment's list and RecyclerView. On the first delivery,
 * when the fragment has no adapter, it fills orders and builds the adapter, with four callbacks
 * pointing back to the fragment. Later deliveries remove a trailing null loading row, append the
 * new items and notify the adapter. Last, it sets the loading indicator and the empty text from
 * the list size.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.view.View
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.OrderHistory

class OrderHistoryUpdateRunnable(
    private val fragment: OrderHistoryFragmentNew,
    private val newOrders: ArrayList<OrderHistory?>?,
    private val orderStatus: OrderStatus
) : Runnable {

    override fun run() {

        // A null adapter marks the first delivery. It stays null if the fragment has no context.
        if (fragment.adapter == null) {
            newOrders?.let {
                fragment.orders.addAll(
                    it
                )
            }
            fragment.apply {
                adapter = context?.let {
                    OrderHistoryAdapterNew(
                        it,
                        orders,
                        orderStatus,
                        onBookmarkClick = BookmarkToggleCallback(this),
                        onInvoiceClick = EditFeedbackCallback(this),
                        onRateClick = SendFeedbackCallback(this),
                        onRowAction = OpenOrderHistoryDetailCallback(this)
                    )
                }
                // The binding may be null, in which case the RecyclerView is not given the
                // adapter.
                binding?.rvOrderHistory?.apply {
                    adapter = fragment.adapter
                }
            }

        } else {
            //progressbar is in last item means progressbar is inserted so remove
            if (fragment.orders.contains(null)) {
                // This removes the last element, on the assumption that the null placeholder sits
                // there. The new size then equals the removed index: with 21 items and null at 20,
                // the size becomes 20 and position 20 is notified.
                fragment.orders.removeAt(fragment.orders.size - 1)
                fragment.adapter?.notifyItemRemoved(fragment.orders.size)
            }
            //add data
            newOrders?.let {
                fragment.orders.addAll(
                    it
                )
            }
            //notify change
            when (fragment.page) {
                //first page reload entire data regardless of diff
                1 -> {
                    // Page 1 refreshes every row.
                    fragment.adapter?.notifyDataSetChanged()
                }
                else -> {
                    //server sent items so only notify for added items
                    if (newOrders != null) {
                        // The start index is the old size: with 20 existing and 20 new items, 40
                        // minus 20 gives start 20 and count 20.
                        fragment.adapter?.notifyItemRangeInserted(
                            fragment.orders.size - newOrders.size,
                            newOrders.size
                        )
                    }
                }
            }
        }

        if (fragment.orders.size > 0) {
            fragment.setLoadingVisible(false)
            fragment.binding?.tvEmpty?.visibility = View.GONE
        } else {
            // An empty list shows the loading indicator, and the empty text is made visible below
            // as well.
            fragment.setLoadingVisible(true)
        }

        if (fragment.orders.size < 1)
            fragment.binding?.tvEmpty?.visibility = View.VISIBLE
    }
}
