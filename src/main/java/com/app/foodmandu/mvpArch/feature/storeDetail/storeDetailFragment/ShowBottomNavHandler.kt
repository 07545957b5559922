package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

// Supplies a main-thread handler for showing the bottom nav
internal object ShowBottomNavHandler : Function0<android.os.Handler> {

    /**
     * Every call builds a new Handler bound to the main looper.
     */
    override fun invoke(): android.os.Handler {
        return android.os.Handler(android.os.Looper.getMainLooper())
    }
}
