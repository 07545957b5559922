/*
 * Runs the callback on the main thread once 500 ms pass with no further change. Each onTextChanged
 * removes the pending run and each afterTextChanged posts it again, so a burst of typing produces
 * a single call.
 */
package com.synevik.library.utils.text

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class DebounceTypingWatcher(
        private val callback: () -> Unit
) : Handler(Looper.getMainLooper()), TextWatcher {

    private val debounceDelay = 500L
    private var lastChangeTime: Long = 0

    private val debounceRunnable = Runnable {
        this.callback()
    }

    override fun afterTextChanged(p0: Editable?) {
        lastChangeTime = System.currentTimeMillis()
        this.postDelayed(debounceRunnable, debounceDelay)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        this.removeCallbacks(debounceRunnable)
    }

    companion object {
        const val ZERO = 0
    }
}
