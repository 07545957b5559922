package com.app.foodmandu.util.customView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Paging for a list that does not scroll itself but sits in a NestedScrollView: the next page is
 * asked for when the scroll view reaches its bottom. loading stays true until the caller clears
 * it.
 */
abstract class EndlessNestedScrollViewScrollListener(private val layoutManager: LinearLayoutManager?) :
    NestedScrollView.OnScrollChangeListener {

    var loading = false

    abstract fun onLoadMore()

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY <= oldScrollY || loading || layoutManager == null) return
        val content = v.getChildAt(v.childCount - 1) ?: return
        // At the bottom the content's bottom edge meets the visible area's bottom edge.
        if (scrollY >= content.measuredHeight - v.measuredHeight) {
            loading = true
            onLoadMore()
        }
    }
}
