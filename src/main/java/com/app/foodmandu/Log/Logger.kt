package com.app.foodmandu.Log

import android.content.Context
import com.app.foodmandu.util.Util

/**
 * Short user messages of the cart and store screens, shown as toasts.
 */
object Logger {

    @JvmStatic
    fun showToast(context: Context?, message: String?) = Util.showToast(context, message)

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = Util.showToast(context, message)
}
