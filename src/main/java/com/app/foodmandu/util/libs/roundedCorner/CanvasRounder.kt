/*
 * Holds the rounded clip path and its bounds that the frame layout rebuilds on resize and clips
 * with.
 */
package com.app.foodmandu.util.libs.roundedCorner

import android.graphics.Path
import android.graphics.RectF

class CanvasRounder (val cornersHolder: CornersHolder)
{
    val path= Path()
    var bounds = RectF(0f,0f,0f,0f)
}
