// Stand-in for the avatar widget library (com.tornelin.widget), a renamed library no registry
// serves: a round avatar drawable with a background colour, an optional background image and a
// text placeholder (initials), as the chat library draws avatars.
package com.tornelin.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class AvatarDrawable(builder: Builder) : Drawable() {
    private val size = builder.size
    private val backgroundColor = builder.backgroundColor
    private val background = builder.drawable?.let { CenterCropDrawable(it) }
    private val placeholder = builder.placeholder
    private val volumetricMode = builder.volumetricMode
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val b = bounds
        val radius = minOf(b.width(), b.height()) / 2f
        val clip = Path().apply { addCircle(b.exactCenterX(), b.exactCenterY(), radius, Path.Direction.CW) }
        canvas.save()
        canvas.clipPath(clip)
        paint.color = backgroundColor
        canvas.drawRect(b, paint)
        background?.let { it.bounds = b; it.draw(canvas) }
        if (volumetricMode == Volumetric.PLACEHOLDER || background == null) {
            placeholder?.let { p ->
                paint.color = p.textColor
                paint.textSize = p.textSize
                paint.typeface = p.typeface
                paint.textAlign = Paint.Align.CENTER
                val y = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2
                canvas.drawText(p.text, b.exactCenterX(), y, paint)
            }
        }
        canvas.restore()
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** PLACEHOLDER draws the initials over the background image too; NONE only without one. */
    enum class Volumetric { NONE, PLACEHOLDER }

    class Placeholder(
        val text: String,
        val textColor: Int,
        val textSize: Float,
        val typeface: Typeface?,
    ) {
        class Builder {
            var text: String = ""
            var textColor: Int = 0
            var size: Float = 0f
            var font: Typeface? = null

            fun build() = Placeholder(text, textColor, size, font)
        }
    }

    class Builder {
        var size: Int = -1
        var backgroundColor: Int = 0
        var drawable: Drawable? = null
        var placeholder: Placeholder? = null
        var volumetricMode: Volumetric = Volumetric.NONE

        fun build() = AvatarDrawable(this)
    }
}
