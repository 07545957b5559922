/*
 * Coil target that hands the result, or a non-null error drawable, to bindDrawable.
 */
package com.synevik.library.utils.extensions

import android.graphics.drawable.Drawable
import coil.target.Target

class LoadImageToDrawableTarget : Target {
    override fun onSuccess(result: Drawable) {
        bindDrawable(result)
    }

    override fun onError(error: Drawable?) {
        bindDrawable(error ?: return)
    }
}
