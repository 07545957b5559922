package com.app.foodmandu.mvpArch.feature.webView.paymentView

import android.util.Log

/** Logs a payment page address at error level, so it shows in release logs too. */
internal fun logE(tag: String, message: Any?) {
    Log.e(tag, message.toString())
}
