/*
 * Restores a draft into the chat input view; the fragment binding must exist or the call throws.
 */
package com.synevik.library.ui.screens.chat

internal class DraftMessageHandler(
    private val fragment: HcChatFragment
) : (String?) -> Unit {

    override fun invoke(draftMessage: String?) =
        handleDraftMessage(draftMessage)

    private fun handleDraftMessage(draftMessage: String?) =
        fragment.binding!!.inputView.setText(draftMessage)
}
