package com.synevik.library.utils.logger

import android.util.Log

internal object SyneVikLogger {
    @JvmStatic
    fun log(tag: String, text: String) {
        Log.d(tag, text)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
