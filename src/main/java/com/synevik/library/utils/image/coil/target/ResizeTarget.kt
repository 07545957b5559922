package com.synevik.library.utils.image.coil.target

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.Target

/**
 * Coil target for images loaded at their original size: shows the placeholder and error drawables
 * as they are, and gives the loaded image the view's width with the height that keeps its aspect
 * ratio.
 */
internal class ResizeTarget(private val view: ImageView) : Target {

    override fun onStart(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }

    override fun onError(error: Drawable?) {
        view.setImageDrawable(error)
    }

    override fun onSuccess(result: Drawable) {
        val width = view.width
        if (width > 0 && result.intrinsicWidth > 0 && result.intrinsicHeight > 0) {
            view.layoutParams = view.layoutParams?.apply {
                height = width * result.intrinsicHeight / result.intrinsicWidth
            }
        }
        view.setImageDrawable(result)
    }
}
