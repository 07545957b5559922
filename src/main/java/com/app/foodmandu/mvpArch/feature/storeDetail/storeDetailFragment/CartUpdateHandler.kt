/*
 * Each call makes a new Handler on the main looper, for posts to the UI thread.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.os.Handler
import android.os.Looper

internal object CartUpdateHandler :
    () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
