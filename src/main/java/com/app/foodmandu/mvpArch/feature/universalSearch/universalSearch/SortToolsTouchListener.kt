/*
 * Lets a tap on the list close the sort tools panel when that panel is showing.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SortToolsTouchListener(private val activity: UniversalSearchActivity) : RecyclerView.OnItemTouchListener {

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            val activity = activity
            val v = activity.sortToolsPanel
            if (v != null && v.visibility == View.VISIBLE) {
                activity.closeSortTools()
                // Returning true claims the gesture, so the tap that closes the panel does not
                // reach the list items.
                return true
            }
        }
        // Any other action, or a panel that is hidden or null, leaves touches to the list.
        return false
    }
}
