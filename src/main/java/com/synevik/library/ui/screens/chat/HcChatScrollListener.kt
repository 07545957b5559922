/*
 * Endless scroll listener that asks the view model to load whichever message page number the base
 * class supplies.
 */
package com.synevik.library.ui.screens.chat

import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.utils.list.EndlessRecyclerViewScrollListener

internal class HcChatScrollListener(
    private val fragment: HcChatFragment
) : EndlessRecyclerViewScrollListener() {

    override fun onLoadMore(view: RecyclerView, page: Int) =
        fragment.viewModel.loadMessagesPage(page)
}
