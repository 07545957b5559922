/*
 * Touch listener with two uses. When kind is 0 it dismisses the soft keyboard whenever the
 * categories screen is touched. Otherwise it feeds raw pointer movement into a SwipeBackLayout's
 * fields, so the layout can decide whether a drag should pull the screen back. On down it records
 * lastX and lastY, and on each move it stores the movement since the previous event, not since the
 * down. Both branches return false, so the view still receives the event.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list

import android.view.MotionEvent
import android.view.View
import com.synevik.library.utils.extensions.hideKeyboard
import com.synevik.library.utils.views.swipe_back.SwipeBackLayout

// Kind 0 hides the keyboard for the categories screen; any other kind tracks swipe distances of a SwipeBackLayout.
class TouchHandler(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (this.kind) {
            0 -> {
                (target as HcKbCategoriesFragment).requireContext().hideKeyboard()
                false
            }
            else -> {
                val layout = target as SwipeBackLayout
                // For any kind other than 0, target must be a SwipeBackLayout for the cast above
                // to succeed.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    layout.lastY = event.rawY
                    layout.lastX = event.rawX
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    layout.newY = event.rawY
                    layout.distanceY = Math.abs(layout.newY - layout.lastY)
                    layout.lastY = layout.newY
                    // distanceX is the horizontal movement since the previous event; lastX then
                    // holds the raw X of this move event.
                    layout.distanceX = Math.abs(event.rawX - layout.lastX)
                    layout.lastX = event.rawX
                    when (layout.dragEdge) {
                        SwipeBackLayout.DragEdge.TOP, SwipeBackLayout.DragEdge.BOTTOM -> {
                            // Example: a move of 3 px across and 10 px down gives distanceY 10 and
                            // distanceX 3. A TOP or BOTTOM layout then enables pull-to-back, and a
                            // LEFT or RIGHT layout disables it.
                            layout.enablePullToBack = layout.distanceY > layout.distanceX
                        }
                        SwipeBackLayout.DragEdge.LEFT, SwipeBackLayout.DragEdge.RIGHT -> {
                            layout.enablePullToBack = layout.distanceY < layout.distanceX
                        }
                        else -> {}
                    }
                }
                false
            }
        }
    }
}
