/*
 * Wraps android.util.Log. log and its aliases write at debug level, and the e overloads write at
 * error level. error and onInitialized use the fixed "HCLog" tag.
 */
package com.synevik.library.utils.logger

import android.util.Log

/**
 * The library's logger, injected where a class logs; [SyneVikLogger] serves code without injection.
 */
class HcLogger {
    val delegate: HcLogger get() = this

    fun log(name: String, text: String) {
        Log.d(name, text)
    }

    fun d(tag: String, message: String) = log(tag, message)

    fun debug(tag: String, message: String) = log(tag, message)

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun e(tag: String, throwable: Throwable) {
        // Passing the throwable lets Log record its stack trace along with the message.
        Log.e(tag, throwable.message, throwable)
    }

    fun error(message: String) = e("HCLog", message)

    fun logError(tag: String, throwable: Throwable) = e(tag, throwable)

    fun onInitialized() = log("HCLog", "SyneVik initialized")
}
