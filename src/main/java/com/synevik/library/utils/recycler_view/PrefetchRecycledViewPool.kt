package com.synevik.library.utils.recycler_view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A view pool filled ahead of time, so the first screen of messages doesn't wait for inflation.
 * Holders are created in the given scope against a stand-in parent.
 */
class PrefetchRecycledViewPool(
    private val context: Context,
    private val scope: CoroutineScope
) : RecyclerView.RecycledViewPool() {

    private lateinit var parent: ViewGroup

    fun prepare() {
        parent = FrameLayout(context)
    }

    fun prefetch(
        viewType: Int,
        size: Int,
        creator: suspend (ViewGroup, Int) -> RecyclerView.ViewHolder
    ) {
        setMaxRecycledViews(viewType, size)
        scope.launch {
            repeat(size - getRecycledViewCount(viewType)) {
                putRecycledView(creator(parent, viewType))
            }
        }
    }
}
