package com.synevik.library.ui.screens.chats_list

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
}
