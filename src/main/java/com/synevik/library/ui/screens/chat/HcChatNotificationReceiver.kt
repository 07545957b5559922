/*
 * Broadcast receiver that reads push payloads from the "data" extra and cancels the result when
 * the push belongs to the chat the fragment is showing.
 */
package com.synevik.library.ui.screens.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.synevik.library.core.HcNotificationResultReceiver
import com.synevik.library.repository.models.push.HCPushDataModel

internal class HcChatNotificationReceiver(
    private val fragment: HcChatFragment
) : HcNotificationResultReceiver(null) {

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        val pushData = intent.getParcelableExtra<HCPushDataModel>(
            "data"
        ) ?: return

        val viewModel = fragment.viewModel
        val pushChatId = pushData.chatId
        val chatId = viewModel.chatId
        // A chatId of 0 or less counts as no open chat, so nothing is cancelled. Intents without
        // data return early.
        if (chatId > 0 && pushChatId == chatId) {
            resultCode = Activity.RESULT_CANCELED
        }
    }
}
