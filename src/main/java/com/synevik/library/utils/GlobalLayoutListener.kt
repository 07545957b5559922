/*
 * Reports the on-screen visible height of placeholderView to listener after each global layout
 * pass; the caller must set both fields and register it.
 */
package com.synevik.library.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.synevik.library.utils.views.placeholder.HcPlaceholderView

internal class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    @JvmField
    var placeholderView: HcPlaceholderView? = null
    @JvmField
    var listener: ((height: Int) -> Unit)? = null

    override fun onGlobalLayout() {
        val nonNullView = placeholderView ?: return
        // Once the observer is dead, the listener removes itself and skips measuring.
        if (nonNullView.viewTreeObserver?.isAlive == false) {
            placeholderView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            return
        }
        val rectangle = Rect()
        placeholderView?.getGlobalVisibleRect(rectangle)
        val visibleHeight = rectangle.bottom - rectangle.top
        listener?.invoke(visibleHeight)
    }

}
