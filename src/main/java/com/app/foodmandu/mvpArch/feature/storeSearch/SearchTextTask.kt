package com.app.foodmandu.mvpArch.feature.storeSearch

import android.view.View

class SearchTextTask(
    private val query: CharSequence,
    private val activity: StoreSearchActivity
) : Runnable {
    override fun run() {
        // An empty query resets the screen. It hides the loader, the results and the no-result view,
        // clears both lists and sets paging back to page 1, so the next query starts from the
        // first page.
        if (query.isEmpty()) {
            activity.binding?.run {
                layoutProgress.root.visibility = View.GONE
                llSearchResult.visibility = View.GONE
                llNoResult.visibility = View.GONE
            }
            activity.products.clear()
            activity.suggestions.clear()
            activity.resultCount = 0
            activity.pageNumber = 1
            activity.productAdapter?.notifyDataSetChanged()
            activity.autoSuggestAdapter?.notifyDataSetChanged()
        } else {
            // toInt() throws NumberFormatException on non-numeric text. A null store id skips the
            // suggestion request.
            val sId = activity.vendorId?.toInt()
            sId?.let {
                 activity.presenter!!.getAutoSuggestData(query.toString(), it)
            }
        }
    }
}
