/*
 * Handles a tap on the bookmark control: it flips the fragment's bookmark flag, swaps the icon to
 * match, then sends the order id and the new state to the server.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.R
import com.app.foodmandu.feature.http.OrderHistoryHttpService
import com.app.foodmandu.model.listener.OnClickListener

class BookmarkToggleClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {
        // Inverts the flag first, because the icon choice and the request below both read the new
        // value.
        fragment.isBookmarked = fragment.isBookmarked == false
        val iconBookmarkColorRes = if (fragment.isBookmarked) R.drawable.ic_bookmarked else R.drawable.ic_bookmark
        fragment.binding?.layoutBookmark?.imgBookmark?.setImageResource(iconBookmarkColorRes)
        fragment.context
        OrderHistoryHttpService.setBookmark(fragment.orderHistory?.orderId, fragment.isBookmarked)
    }
}
