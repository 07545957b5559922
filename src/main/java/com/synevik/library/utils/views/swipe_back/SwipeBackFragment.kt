/*
 * Base fragment that builds a SwipeBackLayout on first use, sets its left drag edge and makes the
 * fragment its listener. onCreateView returns the swipe layout inside a new FrameLayout, and the
 * drag-edge and progress callbacks are ignored.
 */
package com.synevik.library.utils.views.swipe_back

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.synevik.library.R

internal abstract class SwipeBackFragment : Fragment(),
        SwipeBackLayout.SwipeBackListener {

    companion object {
        private val defaultDragEdge = SwipeBackLayout.DragEdge.LEFT
    }

    private val swipeBackLayout: SwipeBackLayout by lazy {
        // Needs the fragment to be attached, since context!! throws otherwise; because it is lazy,
        // one instance is kept and reused each time the view is recreated.
        SwipeBackLayout(context!!, null)
                .apply { setDragEdge(defaultDragEdge) }
                .also { it.setOnSwipeBackListener(this) }
    }
    private val ivShadow by lazy {
        ImageView(context)
                .apply {
                    setBackgroundColor(ContextCompat.getColor(this@SwipeBackFragment.context!!, R.color.synevik_black_overlay))
                }
    }
    private val container by lazy { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(context!!).also {
            (swipeBackLayout.parent as? ViewGroup)?.removeView(swipeBackLayout)
            it.addView(swipeBackLayout)
        }
    }

    override fun onDragEdgeSelected(dragEdge: SwipeBackLayout.DragEdge) = Unit
    override fun onSwipeProgress(progress: Float, offset: Float) = Unit
}
