package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    val rootView: View,
    val activity: UniversalSearchActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val homeTabIndex = UniversalSearchActivity.homeTabIndex;
        val searchActivity: UniversalSearchActivity = activity;
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.rootView.height
        // The keyboard height is what lies below the visible frame. For example, a 2000 px root
        // with the frame ending at 1400 gives 600, which is above the 300 px threshold.
        val keypadHeight = screenHeight - r.bottom
        // If the keyboard takes up more than 15% of the screen, we assume
        // it is open and hide the bottom view.
        val nav = searchActivity.binding?.bnb
        // Nothing changes when binding is null.
        nav?.visibility = if (keypadHeight > screenHeight * 0.15) View.GONE else View.VISIBLE
    }
}
