/*
 * Base activity that puts whatever layout a subclass sets inside a SwipeBackLayout, with the
 * activity as that layout's listener. setContentView inflates the layout into a RelativeLayout
 * container and places the container in the swipe layout at full size. It then gives the swipe
 * layout the inflated view as its content, installs the swipe layout as the real content view and
 * attaches it to the activity.
 */
package com.synevik.library.utils.views.swipe_back

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.synevik.library.R

internal abstract class SwipeBackActivity : AppCompatActivity(),
        SwipeBackLayout.SwipeBackListener {

    companion object {
        private val defaultDragEdge = SwipeBackLayout.DragEdge.LEFT
    }

    private val swipeBackLayout: SwipeBackLayout by lazy {
        SwipeBackLayout(this, null).apply { setDragEdge(defaultDragEdge) }
                .also { it.setOnSwipeBackListener(this) }
    }
    private val ivShadow by lazy {
        ImageView(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@SwipeBackActivity, R.color.synevik_black_overlay))
        }
    }
    private val container by lazy { RelativeLayout(this) }

    override fun setContentView(layoutResID: Int) {
        val contentView = View.inflate(this, layoutResID, null)
        container.addView(contentView)
        swipeBackLayout.addView(container, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        swipeBackLayout.contentView = contentView
        super.setContentView(swipeBackLayout)

        // This runs after super.setContentView, so the swipe layout already sits in the activity's
        // content when it is attached.
        swipeBackLayout.attachToActivity(this)
    }

    override fun onSwipeProgress(progress: Float, offset: Float) = Unit
}
