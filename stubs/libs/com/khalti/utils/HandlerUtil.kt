/*
 * Stand-in for the Khalti checkout SDK's helpers (not served here).
 */
package com.khalti.utils

import android.os.Handler
import android.os.Looper

object HandlerUtil {
    /** Runs task on the main thread after delayMillis. */
    @JvmStatic
    fun delayedTask(delayMillis: Long, task: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(task, delayMillis)
    }
}
