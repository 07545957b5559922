/*
 * Each call returns a new Handler bound to the main looper.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.os.Handler
import android.os.Looper

internal object MainLooperHandlerProvider : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
