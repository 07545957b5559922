/*
 * Each call makes a new Handler bound to the main looper, so work posted to it runs on the UI
 * thread.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.os.Handler
import android.os.Looper

internal object CalculateShoppingCartHandler :
    () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
