/*
 * Watches the list's scroll position, works out what fraction of the end-of-list item is on
 * screen, and shows or hides targetView from that fraction. The check runs on every scroll event.
 */
package com.synevik.library.utils.extensions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Shows targetView only while the last record is almost fully visible
internal fun RecyclerView.attachScrollToFade(targetView: View?, fadeEnabled: Boolean) {
    // Changes visibility only when fadeEnabled is set, and shows the view only above 0.95, so 96
    // of 100 pixels visible shows it and 95 hides it.
    val fade: (Float) -> Unit = {
        if (fadeEnabled) {
            targetView?.apply {
                visibility = if (it > 0.95f) View.VISIBLE else View.GONE
            }
        }
    }
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val firstPosition = 0
            // With no adapter the index falls back to 0.
            val lastPosition = (this@attachScrollToFade.adapter?.itemCount ?: 1) - 1
            // The cast throws if the list uses any other layout manager.
            val layoutManager = this@attachScrollToFade.layoutManager as LinearLayoutManager
            // In a reversed layout, position 0 is the item checked.
            val lastRecordView = if (layoutManager.reverseLayout) {
                layoutManager.findViewByPosition(firstPosition)
            } else {
                layoutManager.findViewByPosition(lastPosition)
            }
            if (lastRecordView != null) {
                val visibilityRect = Rect()
                this@attachScrollToFade.getHitRect(visibilityRect)
                lastRecordView.getLocalVisibleRect(visibilityRect)
                // The fraction is the visible bottom edge divided by the item height, so 80 of 200
                // pixels gives 0.4 and the view stays hidden.
                val fadeFactor = visibilityRect.bottom.toFloat() / lastRecordView.height
                fade(fadeFactor.coerceIn(0f, 1f))
            } else {
                // If the item is not laid out, the view is hidden.
                fade(0f)
            }
        }
    })
}
