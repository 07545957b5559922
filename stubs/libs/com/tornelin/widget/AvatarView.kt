// Stand-in for the avatar widget library (com.tornelin.widget), a renamed library no registry
// serves: an image view that shows initials on a colour until an image is set.
package com.tornelin.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    @set:JvmName("assignImageDrawable")
    var imageDrawable: Drawable?
        get() = drawable
        set(value) = setImageDrawable(value)

    /** Shows the initials on the colour (grey by default) in place of an image. */
    fun setPlaceholder(initials: String, backgroundColor: Int?) {
        val size = maxOf(width, height, (40 * resources.displayMetrics.density).toInt())
        setImageDrawable(
            AvatarDrawable.Builder().apply {
                this.size = size
                this.backgroundColor = backgroundColor ?: Color.LTGRAY
                placeholder = AvatarDrawable.Placeholder(initials, Color.WHITE, size / 2.5f, null)
                volumetricMode = AvatarDrawable.Volumetric.PLACEHOLDER
            }.build()
        )
    }
}
