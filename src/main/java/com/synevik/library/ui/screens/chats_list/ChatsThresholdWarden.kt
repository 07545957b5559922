package com.synevik.library.ui.screens.chats_list

import com.synevik.library.ui.models.chat.ChatCreationThreshold

import android.os.CountDownTimer

import com.synevik.library.utils.logger.HcLogger

/**
 * Holds the countdown that later reports unlock to the listener.
 */
class ChatsThresholdWarden(
    val listener: Listener,
    val logger: HcLogger
) {

    /**
     * Null when no countdown is running.
     */
    var timer: CountDownTimer? = null

    interface Listener {
        fun onUnlockChanged(isUnblocked: Boolean)
    }

    /**
     * Locks chat creation while the limit is reached and unlocks it when the time left runs out;
     * no threshold means creation is allowed.
     */
    fun handleChatCreationThreshold(threshold: ChatCreationThreshold?) {
        timer?.cancel()
        timer = null
        if (threshold == null || threshold.timeLeftMillis <= 0) {
            listener.onUnlockChanged(true)
            return
        }
        listener.onUnlockChanged(false)
        timer = ChatCreationThresholdTimer(threshold.timeLeftMillis, this).also { it.start() }
    }
}
