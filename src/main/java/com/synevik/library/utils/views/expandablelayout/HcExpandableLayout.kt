/*
 * Height-animating frame. expand and collapse run a 200 ms animator from the current expansion to
 * 1 or 0. Each frame goes through setExpansion, which stores the value, toggles visibility and
 * requests layout. onMeasure then scales the measured height by the expansion. The layout starts
 * fully open.
 */
package com.synevik.library.utils.views.expandablelayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd

/**
 * A frame that opens and closes vertically: its height is the measured height times the expansion
 * (0 closed, 1 open).
 */
open class HcExpandableLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : FrameLayout(context!!, attrs) {

    var expansion: Float = 1f
        private set
    private var animator: ValueAnimator? = null
    private var onExpansionUpdate: ((Float) -> Unit)? = null

    val isExpanded: Boolean
        get() = expansion > 0f

    fun setExpansion(value: Float) {
        expansion = value
        // Only exactly 0 hides the view; any other value, even 0.01, keeps it visible.
        visibility = if (value == 0f) View.GONE else View.VISIBLE
        requestLayout()
        onExpansionUpdate?.invoke(value)
    }

    fun setOnExpansionUpdateListener(listener: ((Float) -> Unit)?) {
        onExpansionUpdate = listener
    }

    fun expand(onEnd: (() -> Unit)? = null) = animateTo(1f, onEnd)

    fun collapse(onEnd: (() -> Unit)? = null) = animateTo(0f, onEnd)

    private fun animateTo(target: Float, onEnd: (() -> Unit)?) {
        // Cancelling a running animator also fires its end callback, so the earlier onEnd still
        // runs when a new animation replaces it.
        animator?.cancel()
        if (expansion == target) {
            onEnd?.invoke()
            return
        }
        animator = ValueAnimator.ofFloat(expansion, target).apply {
            duration = 200L
            addUpdateListener { setExpansion(it.animatedValue as Float) }
            doOnEnd { onEnd?.invoke() }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (expansion < 1f) {
            // A 300 px child at expansion 0.5 measures 150 px.
            setMeasuredDimension(measuredWidth, Math.round(measuredHeight * expansion))
        }
    }
}
