/*
 * Frame layout that clips its own drawing and its children to a rounded rectangle whose corner
 * radii come from XML attributes. The constructor puts the radii in one CornersHolder, shared by
 * the CanvasRounder used for clipping and by the RoundOutlineProvider. onSizeChanged rebuilds the
 * path to the new size, and draw and dispatchDraw clip to it between a save and a restore.
 */
package com.app.foodmandu.util.libs.roundedCorner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.app.foodmandu.R

class RoundKornerFrameLayout @JvmOverloads constructor(context:Context, attrs:AttributeSet?=null):FrameLayout(context,attrs,0)
{
    val canvasRounder :CanvasRounder
init {
    val typedArray=context.obtainStyledAttributes(attrs,R.styleable.RoundKornerFrameLayout,0,0)
    // Each corner falls back to the shared radius when it has no value of its own
    val globalRadius=typedArray.getDimension(2,0f)
    val topLeftCornerRadius=typedArray.getDimension(3,
        globalRadius)
    val topRightCornerRadius=typedArray.getDimension(4,
        globalRadius)
    val bottomRightCornerRadius=typedArray.getDimension(1,
        globalRadius)
    val bottomleftCornerRadius=typedArray.getDimension(0,
        globalRadius)
    val cornersHolder = CornersHolder().apply {
        this.topLeftCornerRadius= topLeftCornerRadius
        this.topRightCornerRadius= topRightCornerRadius
        this.bottomRightCornerRadius=bottomRightCornerRadius
        this.bottomLeftCornerRadius= bottomleftCornerRadius
    }
    // Recycled only after all five dimensions are read, since a recycled TypedArray can no longer
    // be read.
    typedArray.recycle()
    canvasRounder= CanvasRounder(cornersHolder)

       // The outline gets the same CornersHolder instance as the clip path, so both use the same
       // radii, but the clip path only picks up a change at the next size change.
       outlineProvider= RoundOutlineProvider(cornersHolder)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clips the children's drawing, and the restore removes the clip from the rest of the
        // canvas.
        val save=canvas.save()
        canvas.clipPath(canvasRounder.path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)

    }

    override fun draw(canvas: Canvas) {
        // Clips the layout's own drawing, such as its background, to the same path.
        val save=canvas.save()
        canvas.clipPath(canvasRounder.path)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        canvasRounder.bounds=RectF(0f,0f,w.toFloat(),h.toFloat())
        // Reset first, otherwise each resize would add another rectangle to the path.
        canvasRounder.path.reset()
        // Radii go as x,y pairs clockwise from top left; for example, a 200 by 100 view with all
        // radii 16 gives a rectangle from (0,0) to (200,100) with 16-pixel round corners.
        canvasRounder.path.addRoundRect(canvasRounder.bounds,
            floatArrayOf(
                canvasRounder.cornersHolder.topLeftCornerRadius,
                canvasRounder.cornersHolder.topLeftCornerRadius,
                canvasRounder.cornersHolder.topRightCornerRadius,
                canvasRounder.cornersHolder.topRightCornerRadius,
                canvasRounder.cornersHolder.bottomRightCornerRadius,
                canvasRounder.cornersHolder.bottomRightCornerRadius,
                canvasRounder.cornersHolder.bottomLeftCornerRadius,
                canvasRounder.cornersHolder.bottomLeftCornerRadius
            ),Path.Direction.CW
            )
        canvasRounder.path.close()
    }
}
