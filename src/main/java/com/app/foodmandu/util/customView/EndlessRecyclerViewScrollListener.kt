package com.app.foodmandu.util.customView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the list is scrolled to within a few items of its end. loading
 * stays true from then on until the caller clears it when the page has arrived.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: LinearLayoutManager?) :
    RecyclerView.OnScrollListener() {

    var loading = false

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager ?: return
        // Only downward scrolls can reach the end of the list.
        if (dy <= 0 || loading) return
        val lastVisible = manager.findLastVisibleItemPosition()
        if (lastVisible + VISIBLE_THRESHOLD >= manager.itemCount) {
            loading = true
            onLoadMore()
        }
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 5
    }
}
