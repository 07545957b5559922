/*
 * Coil target that only forwards the loaded drawable to onSuccess and the nullable error drawable
 * to onError.
 */
package com.synevik.library.utils.extensions

import android.graphics.drawable.Drawable
import coil.target.Target

class LoadDrawableToBitmapTarget(
    private val onSuccess: (Drawable) -> Unit,
    private val onError: (Drawable?) -> Unit
) : Target {
    override fun onSuccess(result: Drawable) {
        onSuccess.invoke(result)
    }

    override fun onError(error: Drawable?) {
        onError.invoke(error)
    }
}
