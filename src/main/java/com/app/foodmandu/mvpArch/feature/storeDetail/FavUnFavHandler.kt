package com.app.foodmandu.mvpArch.feature.storeDetail

import android.os.Handler
import android.os.Looper

/**
 * Creates the main-looper handler used for favourite toggles.
 */
internal object FavUnFavHandler : Function0<Handler> {
    /**
     * Each call builds a new Handler. Work posted to it runs on the main thread, where views may
     * be touched.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
