package com.synevik.library.ui.screens.chat

import android.view.View
import android.view.View.OnFocusChangeListener

class DraftSaveFocusListener(private val fragment: HcChatFragment) :
    OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Keep the typed text as a draft once the input loses focus
        if (!hasFocus && !fragment.chatWarden!!.skipDraftSaving) {
            val model = fragment.viewModel
            val messageText = fragment.binding!!.messageInput.messageText
            // The draft is saved only if both skipDraftSaving and draftSavingDisabled are false.
            if (!model.draftSavingDisabled) {
                model.saveDraftMessage(messageText)
            }
        }
    }
}
