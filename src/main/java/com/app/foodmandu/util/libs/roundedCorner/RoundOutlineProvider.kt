/*
 * Gives the view an outline with the same rounded corners as the clip path, built from the shared
 * corner radii.
 */
package com.app.foodmandu.util.libs.roundedCorner

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.RequiresApi

@RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
class RoundOutlineProvider(val cornersHolder: CornersHolder): ViewOutlineProvider()
{
    override fun getOutline(view: View, outline: Outline){
        // Builds a fresh path on each call from the view's measured size, so the outline follows
        // resizes without holding any state.
        val rect=RectF(0f,0f, view.measuredWidth.toFloat(),view.measuredHeight.toFloat())
        val path=Path()
        // Uses the same clockwise x,y radius pairs as the layout's clip path.
        path.addRoundRect(rect, floatArrayOf(
            cornersHolder.topLeftCornerRadius,
            cornersHolder.topLeftCornerRadius,
            cornersHolder.topRightCornerRadius,
            cornersHolder.topRightCornerRadius,
            cornersHolder.bottomRightCornerRadius,
            cornersHolder.bottomRightCornerRadius,
            cornersHolder.bottomLeftCornerRadius,
            cornersHolder.bottomLeftCornerRadius

        ),
        Path.Direction.CW
            )
            path.close()
        outline.setConvexPath(path)
    }

}
