package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

// Supplies a main-thread handler for margin-top transitions
internal object UpdateMarginTopTransitionHandler : Function0<android.os.Handler> {

    /**
     * Returns a fresh main-looper Handler on each call, and nothing is cached.
     */
    override fun invoke(): android.os.Handler {
        return android.os.Handler(android.os.Looper.getMainLooper())
    }
}
