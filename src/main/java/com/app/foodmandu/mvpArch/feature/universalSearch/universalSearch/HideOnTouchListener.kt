/*
 * Consumes a finger-down touch to close the sort tools panel while that panel is visible, and lets
 * every other touch pass through untouched.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.view.MotionEvent
import android.view.View

class HideOnTouchListener(
    val activity: UniversalSearchActivity
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val homeTabIndex = UniversalSearchActivity.homeTabIndex;
        val searchActivity: UniversalSearchActivity = activity;
        if (event.action == MotionEvent.ACTION_DOWN
            && searchActivity.sortToolsPanel != null && searchActivity.sortToolsPanel!!.visibility == View.VISIBLE
        ) {
            searchActivity.closeSortTools()
            // Returning true consumes the event, so the view's own touch handling does not also
            // act on it.
            return true
        }
        return false
    }
}
