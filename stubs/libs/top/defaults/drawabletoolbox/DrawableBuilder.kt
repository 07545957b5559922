// Stand-in for the drawabletoolbox library (top.defaults.drawabletoolbox), which no registry serves:
// the members the chat library calls, building android.graphics.drawable.GradientDrawable shapes.
package top.defaults.drawabletoolbox

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

/** What a DrawableBuilder draws. */
class DrawableProperties {
    var shape: Int = GradientDrawable.RECTANGLE
    var width: Int = -1
    var height: Int = -1
    var solidColor: Int = Color.TRANSPARENT
    var strokeWidth: Int = 0
    var strokeColor: Int = Color.TRANSPARENT
    var cornerRadius: Int = 0
    var topLeftRadius: Int = 0
    var topRightRadius: Int = 0
    var bottomRightRadius: Int = 0
    var bottomLeftRadius: Int = 0
    var useGradient: Boolean = false
    var gradientType: Int = GradientDrawable.LINEAR_GRADIENT
    var gradientRadius: Int = 0
    var angle: Int = 0
    var startColor: Int = Color.TRANSPARENT
    var useCenterColor: Boolean = false
    var centerColor: Int = Color.TRANSPARENT
    var endColor: Int = Color.TRANSPARENT
    var useRipple: Boolean = false
    var rippleColor: Int = Color.TRANSPARENT
    var rippleColorMask: Int? = null
}

class DrawableBuilder {
    val properties = DrawableProperties()
    private var baseDrawable: Drawable? = null

    fun rectangle() = apply { properties.shape = GradientDrawable.RECTANGLE }
    fun oval() = apply { properties.shape = GradientDrawable.OVAL }
    fun size(size: Int) = apply { properties.width = size; properties.height = size }
    fun solidColor(color: Int) = apply { properties.solidColor = color }
    fun gradientFillColor(color: Int) = apply { properties.solidColor = color }
    fun strokeWidth(width: Int) = apply { properties.strokeWidth = width }
    fun stroke(width: Int) = strokeWidth(width)
    fun strokeColor(color: Int) = apply { properties.strokeColor = color }
    fun cornerRadius(radius: Int) = apply { properties.cornerRadius = radius }
    fun topLeftRadius(radius: Int) = apply { properties.topLeftRadius = radius }
    fun topRightRadius(radius: Int) = apply { properties.topRightRadius = radius }
    fun ripple(ripple: Boolean) = apply { properties.useRipple = ripple }
    fun ripple(color: Int) = apply { properties.useRipple = true; properties.rippleColor = color }
    fun rippleColor(color: Int) = apply { properties.rippleColor = color }
    fun rippleColorMask(color: Int) = apply { properties.rippleColorMask = color }
    fun baseDrawable(drawable: Drawable) = apply { baseDrawable = drawable }

    fun build(): Drawable {
        val p = properties
        val drawable = baseDrawable ?: GradientDrawable().apply {
            shape = p.shape
            if (p.width >= 0 || p.height >= 0) setSize(p.width, p.height)
            if (p.useGradient) {
                gradientType = p.gradientType
                gradientRadius = p.gradientRadius.toFloat()
                orientation = when (((p.angle % 360) + 360) % 360) {
                    90 -> GradientDrawable.Orientation.BOTTOM_TOP
                    180 -> GradientDrawable.Orientation.RIGHT_LEFT
                    270 -> GradientDrawable.Orientation.TOP_BOTTOM
                    else -> GradientDrawable.Orientation.LEFT_RIGHT
                }
                colors = if (p.useCenterColor) intArrayOf(p.startColor, p.centerColor, p.endColor)
                else intArrayOf(p.startColor, p.endColor)
            } else {
                setColor(p.solidColor)
            }
            if (p.strokeWidth > 0) setStroke(p.strokeWidth, p.strokeColor)
            val corners = intArrayOf(p.topLeftRadius, p.topRightRadius, p.bottomRightRadius, p.bottomLeftRadius)
            if (corners.any { it > 0 }) {
                cornerRadii = corners.flatMap { listOf(it.toFloat(), it.toFloat()) }.toFloatArray()
            } else {
                cornerRadius = p.cornerRadius.toFloat()
            }
        }
        if (!p.useRipple) return drawable
        val mask = p.rippleColorMask?.let { GradientDrawable().apply { shape = p.shape; setColor(it) } }
        return RippleDrawable(ColorStateList.valueOf(p.rippleColor), drawable, mask)
    }
}
