/*
 * Handles replies typed into a notification's inline reply field. onReceive reads the chat id,
 * broadcast flag and reply text from the intent. It marks the chat read in a coroutine on the
 * customer MessagesSender scope, then hands the text to that sender.
 */
package com.synevik.library.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.RemoteInput
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.utils.koinInstance
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class HcMessageReplyReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        private const val ACTION_MESSAGE_REPLY = "com.synevik.library.ACTION_MESSAGE_REPLY"
    }

    private val messagesSender: MessagesSender by inject(StringQualifier("customer"))
    private val remoteRepository: RemoteRepository by inject()

    override fun onReceive(context: Context?, intent: Intent) {
        // Nothing happens for any other action, when the intent has no RemoteInput results, or
        // when the reply text is missing.
        if (intent.action != ACTION_MESSAGE_REPLY) return

        val remoteInput = RemoteInput.getResultsFromIntent(intent) ?: return
        // A missing item id falls back to 0, and a missing broadcast flag to false.
        val chatId = intent.getIntExtra("HC_EXTRA_ITEM_ID", 0)
        val isBroadcast = intent.getBooleanExtra("HC_IS_BROADCAST", false)
        val message = remoteInput.getString("HC_EXTRA_TEXT_REPLY") ?: return

        // readChat runs asynchronously and a failure is only logged, so sendText below does not
        // wait for it and still runs if marking read fails.
        messagesSender.launch {
            try {
                remoteRepository.readChat(chatId, isBroadcast)
            } catch (e: Exception) {
                Log.e("HcMessageSenderService", "", e)
            }
        }

        messagesSender.sendText(
            chatId = chatId, message = message, isBroadcast = isBroadcast
        )
    }

    override fun getKoin(): Koin = koinInstance()
}
