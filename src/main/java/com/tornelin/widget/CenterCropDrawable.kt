/*
 * Wraps a drawable and draws it scaled to fill its own bounds with the aspect ratio kept, centred,
 * and with the overflow clipped.
 */
package com.tornelin.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

internal class CenterCropDrawable(private val target: Drawable) : Drawable() {

    override fun setBounds(bounds: Rect) {
        // Sends the Rect overload through the int overload so both paths recompute the target's
        // bounds.
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        val fromRect = RectF(
            0F,
            0F,
            this.target.intrinsicWidth.toFloat(),
            this.target.intrinsicHeight.toFloat()
        )
        val toRect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

        // Transformation matrix that scales and translates the view bounds to the target drawable bounds
        val matrix = Matrix().apply {
            // Example: a 200x100 target in bounds 0,0,100,100 maps with scale 1 and a +50 x shift.
            // The inverse turns 0,0,200,100 into -50,0,150,100, which covers the bounds.
            setRectToRect(toRect, fromRect, Matrix.ScaleToFit.CENTER)
        }

        // Invert that matrix to crop from other side
        Matrix().also {
            matrix.invert(it)
            it.mapRect(fromRect)
        }

        // Rounding to whole pixels can be off by up to half a pixel per edge.
        this.target.setBounds(
            fromRect.left.roundToInt(),
            fromRect.top.roundToInt(),
            fromRect.right.roundToInt(),
            fromRect.bottom.roundToInt()
        )
        // Stores this drawable's own bounds, which draw uses as the clip rectangle.
        super.setBounds(left, top, right, bottom)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // The clip trims the parts of the target that extend past these bounds.
        canvas.clipRect(this.bounds)
        try {
            this.target.draw(canvas)
        } catch (t: Exception) {
            // Drawing failures of the target drawable are logged instead of crashing
            t.printStackTrace()
        }
        // Runs after a caught Exception as well, so the clip is not left on the canvas.
        canvas.restore()
    }

    /**
     * Opacity, alpha and color filter all go straight to the wrapped drawable.
     */
    override fun getOpacity(): Int {
        return this.target.opacity
    }

    override fun setAlpha(alpha: Int) {
        this.target.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        this.target.colorFilter = filter
    }
}
