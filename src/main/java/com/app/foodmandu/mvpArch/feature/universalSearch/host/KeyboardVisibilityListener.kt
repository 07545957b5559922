package com.app.foodmandu.mvpArch.feature.universalSearch.host

import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(private val activity: HostActivity):
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A height difference above 15% of the root height between root and content means the keyboard is open
        val rV = activity.binding?.rootLayout?.rootView?.height ?: 0
        val dH = rV - (activity.binding?.rootLayout?.height ?: 0)
        // Example: root 2200px, content 1000px gives 1200, read as open. The threshold scales
        // with the root height.
        val open = dH > rV * 0.15

        // Hide the bottom bar while the keyboard is shown
        if (activity.pendingFlag != open) {

            if (open) {
                activity.binding?.bottomNavigationBar?.visibility = View.GONE
            } else {

                activity.binding?.bottomNavigationBar?.visibility = View.VISIBLE

            }

            // Recording the state makes repeated layout passes with no change do nothing.
            activity.pendingFlag = open
        }
    }
}
