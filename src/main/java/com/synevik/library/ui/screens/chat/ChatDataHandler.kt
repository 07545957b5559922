/*
 * Reacts to each chat data update by pushing its input settings and closed flag into the
 * fragment's chat warden, recomputing whether input is enabled, and then sending any pending
 * media.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.chat.ChatData

internal class ChatDataHandler(
    private val fragment: HcChatFragment
) : (ChatData?) -> Unit {

    override fun invoke(chatData: ChatData?) =
        onChatDataReceived(chatData)

    private fun onChatDataReceived(chatData: ChatData?) {
        // A null update is ignored, so nothing on the fragment changes.
        chatData?.let {
            with(fragment) {
                chatWarden!!.applyInputSettings(chatData.inputSettings)
                // status 5 marks a closed chat
                setChatClosed(chatData.status == 5)
                chatWarden!!.apply {
                    // Input is enabled only while the organization is online and canLoadMessages
                    // is false.
                    isInputEnabled = getViewModel().isOrganizationOnline() && !getViewModel().canLoadMessages
                    updateInputState()
                }
                sendPendingMedia()
            }
        }
    }
}
