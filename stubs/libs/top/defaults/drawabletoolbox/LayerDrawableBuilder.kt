/*
 * Stand-in for DrawableToolbox's LayerDrawableBuilder (top.defaults.drawabletoolbox, not served
 * here): stacks drawables, the first added at the bottom, into a LayerDrawable.
 */
package top.defaults.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class LayerDrawableBuilder {

    private val layers = ArrayList<Drawable>()

    fun addLayer(drawable: Drawable) = apply { layers.add(drawable) }

    fun build(): LayerDrawable = LayerDrawable(layers.toTypedArray())
}
