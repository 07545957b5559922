package com.app.foodmandu.util.progresswheel

import android.content.Context

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.foodmandu.R

/**
 * Shows loading through a screen's pull-to-refresh spinner. A null layout makes every call a
 * no-op.
 */
class LoadProgressWheel(private val refreshLayout: SwipeRefreshLayout?, context: Context?) {

    init {
        context?.let {
            refreshLayout?.setColorSchemeColors(it.getColor(R.color.views_accent))
        }
    }

    fun show() {
        // Posted so a spinner asked for while the layout is still being attached does appear.
        refreshLayout?.post { refreshLayout.isRefreshing = true }
    }

    fun hide() {
        refreshLayout?.post { refreshLayout.isRefreshing = false }
    }
}
