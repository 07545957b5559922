/*
 * Clips the children's drawing to a rounded rectangle. The rectangle is rebuilt on every
 * dispatchDraw from the current size, radius and corner flags. The view's own background is drawn
 * before dispatchDraw and is not clipped.
 */
package com.synevik.library.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame whose content is clipped to rounded corners; each corner can be switched off.
 */
class HCRoundCornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Defaults to 16dp in pixels. Setting it or a corner flag does not invalidate the view, so the
     * change shows on the next redraw.
     */
    var cornerRadius: Float = 16 * resources.displayMetrics.density
    var cornerRadiusTopLeft = true
    var cornerRadiusTopRight = true
    var cornerRadiusBottomLeft = true
    var cornerRadiusBottomRight = true

    private val path = Path()

    override fun dispatchDraw(canvas: Canvas) {
        val r = cornerRadius
        // addRoundRect expects x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so bottom-right comes before bottom-left here.
        val radii = floatArrayOf(
            if (cornerRadiusTopLeft) r else 0f, if (cornerRadiusTopLeft) r else 0f,
            if (cornerRadiusTopRight) r else 0f, if (cornerRadiusTopRight) r else 0f,
            if (cornerRadiusBottomRight) r else 0f, if (cornerRadiusBottomRight) r else 0f,
            if (cornerRadiusBottomLeft) r else 0f, if (cornerRadiusBottomLeft) r else 0f
        )
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        // Saving and restoring to the count keeps the clip limited to the children, so drawing
        // after this is not clipped.
        val save = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
