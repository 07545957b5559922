/*
 * Watches the message input for two exact slash commands that switch a debug mode on and off. Any
 * other text is ignored, and nothing happens until the whole field equals one of the commands.
 */
package com.synevik.library.ui.screens.chat

import android.text.Editable
import android.text.TextWatcher
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.hideKeyboard

internal class DebugCommandWatcher(
    private val fragment: HcChatFragment
) : TextWatcher {

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        val chatWarden = fragment.chatWarden!!
        when (s.toString()) {
            CMD_SHOW_DEBUG -> {
                // If messageEvent already reads true, k(true) is called on it and the
                // under-keyboard setup below is skipped.
                if (chatWarden.fragment.getViewModel().messageEvent.getValue() == true) {
                    chatWarden.viewModel.messageEvent.k(true)
                    return
                }
                // Otherwise the under-keyboard view is detached from keyboard events, the keyboard
                // is hidden, and an INT field input is shown there.
                with(chatWarden.binding) {
                    underKeyboardView.apply {
                        setAttachedToKeyboardEvents(false)
                        chatWarden.context.hideKeyboard()
                        showFieldInput(MessageModel.BotParameters.FieldType.INT)
                    }
                }
            }

            // Hide reattaches the under-keyboard view to keyboard events and calls k(false) on
            // messageEvent.
            CMD_HIDE_DEBUG -> {
                with(chatWarden.binding) {
                    underKeyboardView.setAttachedToKeyboardEvents(true)
                    chatWarden.viewModel.messageEvent.k(false)
                }
            }
        }
    }

    companion object {
        private const val CMD_SHOW_DEBUG = "/showdebug"
        private const val CMD_HIDE_DEBUG = "/hidedebug"
    }
}
