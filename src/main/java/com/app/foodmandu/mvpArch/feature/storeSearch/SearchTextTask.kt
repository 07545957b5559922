package com.app.foodmandu.mvpArch.feature.storeSearch

import android.view.View

class SearchTextTask(
    private val query: CharSequence,
    private val activity: StoreSearchActivity
) : Runnable {
    override fun run() {
        // An empty query resets the screen. It hides the loader, cart button and empty background,
        // clears both lists and sets paging back to page 1, so the next query starts from the
        // first page.
        if (query.isEmpty()) {
            activity.binding?.run {
                pbLoadingMore.visibility = View.GONE
                fabGoToCart.visibility = View.GONE
                emptyBg.visibility = View.GONE
            }
            activity.resultList?.clear()
            activity.suggestionList.clear()
            activity.pageIndex = 0
            activity.currentPage = 1
            activity.adapter?.notifyDataSetChanged()
            activity.suggestionAdapter?.notifyDataSetChanged()
        } else {
            // toInt() throws NumberFormatException on non-numeric text. A null store id skips the
            // suggestion request.
            val sId = activity.storeIdText?.toInt()
            sId?.let {
                 activity.presenter!!.ifViewAttached(
                        AutoSuggestAction(
                            activity.presenter!!,
                            query.toString(),
                            it
                        )
                    )
            }
        }
    }
}
