/*
 * Counts down in one-second ticks, logging the whole seconds left through the warden's logger, and
 * reports unlock to the warden's listener when finished.
 */
package com.synevik.library.ui.screens.chats_list

import android.os.CountDownTimer

internal class ChatCreationThresholdTimer(
    millisUntilFinished: Long,
    private val warden: ChatsThresholdWarden
) : CountDownTimer(millisUntilFinished, 1000) {

    override fun onFinish() {
        warden.listener.onUnlockChanged(true)
    }

    override fun onTick(millisUntilFinished: Long) {
        warden.logger.log("ChatsThresholdWarden", "${millisUntilFinished / 1000}s before unlock")
    }
}
