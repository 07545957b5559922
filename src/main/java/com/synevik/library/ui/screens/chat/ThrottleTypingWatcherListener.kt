/*
 * Receives throttled typing and send-button signals from the input. When typing starts and typing
 * is allowed, it emits a typing insight with the current text over the messaging socket, logs it,
 * and emits a change notice for the chat. On every typing change, started or stopped, it saves the
 * current text as a draft unless a message is being edited or canLoadMessages is true. The
 * send-button signal only toggles the input view's send state.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.text.ThrottleTypingWatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class ThrottleTypingWatcherListener(
    private val fragment: HcChatFragment
) : ThrottleTypingWatcher.Listener {

    override fun onTypingChanged(isTyping: Boolean) {
        val binding = fragment.binding!!
        val text = binding
            .inputView
            .getMessageText()

        if (isTyping) {
            val viewModel = fragment.viewModel
            // Typing events are skipped while canLoadMessages is true or the memory repository has
            // typing disabled.
            if (
                !viewModel.canLoadMessages &&
                !viewModel.repository.memoryRepository.isTypingDisabled
            ) {
                val operator = viewModel.operator
                // With no operator nothing is emitted, since the user block is filled from the
                // operator's id, name and avatar.
                if (operator != null) {
                    val socketRepository =
                        viewModel.repository.socketRepository
                    // For account 7 and chat 42 the event id is typingInsight[7][42], and the
                    // follow-up event is typingInsight[7].changed carrying chat 42.
                    val chatId = viewModel.chatId
                    // Sends the typing insight with the current text, then notifies that it changed
                    socketRepository.messagingSocket
                        ?.emit(
                            "message",
                            JSONObject(
                                mapOf(
                                    "event_id" to "typingInsight[${socketRepository.accountId}][$chatId]",
                                    "event_data" to mapOf(
                                        "user" to mapOf(
                                            "type" to "customer",
                                            "id" to operator.id,
                                            "name" to operator.name,
                                            "avatar" to operator.avatar
                                        ),
                                        "messageText" to text
                                    )
                                )
                            )
                        )
                    // The log repeats the map from the emitted payload and is written even when
                    // messagingSocket is null and nothing was sent.
                    socketRepository.logger.log(
                        "HCSocketRepository",
                        "you are typing: " + mapOf(
                            "event_id" to "typingInsight[${socketRepository.accountId}][$chatId]",
                            "event_data" to mapOf(
                                "user" to mapOf(
                                    "type" to "customer",
                                    "id" to operator.id,
                                    "name" to operator.name,
                                    "avatar" to operator.avatar
                                ),
                                "messageText" to text
                            )
                        ).toString()
                    )
                    socketRepository.messagingSocket?.emit(
                        "message",
                        JSONObject(
                            mapOf(
                                "event_id" to "typingInsight[${socketRepository.accountId}].changed",
                                "event_data" to mapOf(
                                    "chat" to chatId
                                )
                            )
                        )
                    )
                }
            }
        }

        val chatWarden = fragment.chatWarden!!
        // Draft saving runs for both typing states, but not while a message is being edited, so
        // the edited text does not replace the draft.
        if (!chatWarden.isEditingMessage) {
            val viewModel = fragment.viewModel
            if (!viewModel.canLoadMessages) {
                // Launching with NonCancellable detaches the job from the scope's own Job, so
                // cancelling the scope does not stop a save that has already started.
                viewModel.launch(NonCancellable) {
                    viewModel.saveDraftMessage(text)
                }
            }
        }
    }

    /**
     * Separate from typing changes, this only mirrors the enabled flag onto the send button.
     */
    override fun onSendEnabledChanged(isEnabled: Boolean) {
        val binding = fragment.binding!!
        binding
            .inputView
            .setSendEnabled(isEnabled)
    }
}
