/*
 * Turns text-change callbacks into typing start and stop signals and a send-enabled flag. Each
 * edit cancels the pending stop callback and posts it again, so the stop signal fires only after
 * one second with no input. While typing continues, the start signal is repeated once 1.5 seconds
 * have passed since the last one.
 */
package com.synevik.library.utils.text

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class ThrottleTypingWatcher(
    private val listener: Listener
) : TextWatcher {

    companion object {

    }

    interface Listener {
        fun onTypingChanged(isTyping: Boolean)

        fun onSendEnabledChanged(isEnabled: Boolean)
    }

    private var hasText = false
    private val stopDelayMs = 1000L
    private val throttleIntervalMs = 2000L
    private var lastInputTime = 0L
    private var typingStartTime = 0L
    private var typing = false
    val handler = Handler(Looper.getMainLooper())
    private val stopRunnable = Runnable {
        typing = false
        listener.onTypingChanged(false)
    }

    init {
        // Send starts disabled, matching the initial hasText value of false.
        listener.onSendEnabledChanged(false)
    }

    override fun beforeTextChanged(
        sequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // Runs before afterTextChanged, which reposts the stop callback, so only one stop callback
        // is ever pending.
        handler.removeCallbacks(stopRunnable)
    }

    override fun afterTextChanged(editable: Editable) {
        val current = editable.toString()
        if (current.isNotEmpty() && !typing) {
            listener.onTypingChanged(true)
        }

        val now = System.currentTimeMillis()
        if (!typing) {
            // Starting the window now keeps the expiry check below false on the first keystroke.
            typingStartTime = now
        }
        // Repeat the typing signal shortly before the throttle interval runs out
        if (isThrottleWindowExpired()) {
            typingStartTime = now

            listener.onTypingChanged(true)
        }

        lastInputTime = now
        typing = true
        // With 1000 ms of quiet after the last edit, typing resets and the stop signal fires.
        handler.postDelayed(stopRunnable, stopDelayMs)

        // Send-enabled is reported only when the text changes between blank and non-blank, not on
        // every edit.
        when {
            editable.isBlank() && hasText -> {
                hasText = false
                listener.onSendEnabledChanged(false)
            }
            (editable.isNotBlank() && !hasText) -> {
                hasText = true
                listener.onSendEnabledChanged(true)
            }
        }
    }

    private fun isThrottleWindowExpired(): Boolean {
        val now = System.currentTimeMillis()
        // Expires 1500 ms after typingStartTime; for example, if the start was at t=0, an edit at
        // t=1600 re-sends the signal and resets the start.
        return now > typingStartTime + throttleIntervalMs - 500
    }

}
