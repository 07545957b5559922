/*
 * Toggles the bookmark flag of the order at a list position and redraws that row at once. It then
 * asks the presenter to run a BookmarkViewAction with the new flag and the order id.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.model.OrderHistory

class BookmarkToggleCallback(private val fragment: OrderHistoryFragmentNew) :
    Function1<Int, Unit> {
    override fun invoke(position: Int) {
        if (!this@BookmarkToggleCallback.fragment.orders.isEmpty()) {
            // Null entries are skipped, such as the placeholder row that onLoadMore appends while
            // paging.
            val orderHistory: OrderHistory = fragment.orders.get(position) ?: return

            orderHistory.isBookmarked = !orderHistory.isBookmarked
            orderHistory.bookMarkId = if (!orderHistory.isBookmarked) 1 else 0
            fragment.adapter?.notifyItemChanged(position)
            fragment.presenter
                .runAction(
                    BookmarkViewAction(
                        orderHistory.isBookmarked,
                        fragment.presenter,
                        orderHistory.orderId
                    )
                )
        }
    }
}
