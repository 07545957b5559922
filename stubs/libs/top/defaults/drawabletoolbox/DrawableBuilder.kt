/*
 * Stand-in for DrawableToolbox (top.defaults.drawabletoolbox, com.github.duanhong169:drawabletoolbox),
 * which no registry here serves. Only the builder calls the code makes: shape, corners, fill,
 * stroke, gradient, ripple and size, built into a real GradientDrawable, optionally wrapped in a
 * RippleDrawable.
 */
package top.defaults.drawabletoolbox

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

class DrawableBuilder {

    private var shape = GradientDrawable.RECTANGLE
    private var cornerRadius = 0
    private var topLeftRadius = -1
    private var topRightRadius = -1
    private var solidColor: Int? = null
    private var strokeWidth = 0
    private var strokeColor = Color.TRANSPARENT
    private var gradient = false
    private var gradientType = GradientDrawable.LINEAR_GRADIENT
    private var angle = 0
    private var startColor: Int? = null
    private var centerColor: Int? = null
    private var endColor: Int? = null
    private var ripple = false
    private var rippleColor = Color.LTGRAY
    private var rippleMaskColor: Int? = null
    private var size = -1
    private var baseDrawable: Drawable? = null

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    fun oval() = apply { shape = GradientDrawable.OVAL }

    fun cornerRadius(radius: Int) = apply { cornerRadius = radius }

    fun topLeftRadius(radius: Int) = apply { topLeftRadius = radius }

    fun topRightRadius(radius: Int) = apply { topRightRadius = radius }

    fun solidColor(color: Int) = apply { solidColor = color }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun strokeColor(color: Int) = apply { strokeColor = color }

    /** A stroke of width in the current stroke colour. */
    fun stroke(width: Int) = strokeWidth(width)

    fun gradient(useGradient: Boolean = true) = apply { gradient = useGradient }

    fun linearGradient() = apply { gradientType = GradientDrawable.LINEAR_GRADIENT }

    /** The gradient's direction in degrees, a multiple of 45; 0 runs left to right. */
    fun angle(degrees: Int) = apply { angle = degrees }

    fun startColor(color: Int) = apply { startColor = color }

    fun centerColor(color: Int) = apply { centerColor = color }

    fun endColor(color: Int) = apply { endColor = color }

    /** Fills the shape with a gradient that starts and ends in color. */
    fun gradientFillColor(color: Int) = apply {
        gradient = true
        startColor = color
        endColor = color
    }

    fun ripple(useRipple: Boolean = true) = apply { ripple = useRipple }

    fun rippleColor(color: Int) = apply {
        rippleColor = color
        ripple = true
    }

    /** The area the ripple may cover, drawn in color; without one the shape itself bounds it. */
    fun rippleColorMask(color: Int) = apply { rippleMaskColor = color }

    /** Width and height of the drawable in pixels. */
    fun size(px: Int) = apply { size = px }

    /** Builds on drawable instead of a new shape; only a ripple is then added to it. */
    fun baseDrawable(drawable: Drawable) = apply { baseDrawable = drawable }

    fun build(): Drawable {
        val content: Drawable = baseDrawable ?: buildShape()
        if (!ripple) return content
        val mask = rippleMaskColor?.let { color -> buildShape().apply { setColor(color) } } ?: buildShape()
        return RippleDrawable(ColorStateList.valueOf(rippleColor), content, mask)
    }

    private fun buildShape(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        if (gradient) {
            drawable.gradientType = gradientType
            drawable.orientation = orientationOf(angle)
            val start = startColor ?: solidColor ?: Color.TRANSPARENT
            val end = endColor ?: Color.TRANSPARENT
            drawable.colors = centerColor?.let { intArrayOf(start, it, end) } ?: intArrayOf(start, end)
        } else {
            drawable.setColor(solidColor ?: Color.TRANSPARENT)
        }
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor)
        if (topLeftRadius >= 0 || topRightRadius >= 0) {
            val tl = (if (topLeftRadius >= 0) topLeftRadius else cornerRadius).toFloat()
            val tr = (if (topRightRadius >= 0) topRightRadius else cornerRadius).toFloat()
            val b = cornerRadius.toFloat()
            drawable.cornerRadii = floatArrayOf(tl, tl, tr, tr, b, b, b, b)
        } else {
            drawable.cornerRadius = cornerRadius.toFloat()
        }
        if (size >= 0) drawable.setSize(size, size)
        return drawable
    }

    private fun orientationOf(degrees: Int): GradientDrawable.Orientation =
        when (((degrees % 360) + 360) % 360) {
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TR_BL
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            315 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
}
