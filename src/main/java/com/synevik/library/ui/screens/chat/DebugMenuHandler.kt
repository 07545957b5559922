/*
 * Shows or hides the debug menu on the chat warden's binding according to a boolean flag.
 */
package com.synevik.library.ui.screens.chat

import android.view.View
import com.synevik.library.utils.logger.SyneVikLogger

internal class DebugMenuHandler(
    private val fragment: HcChatFragment
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) =
        handleDebugMenu(show)

    private fun handleDebugMenu(show: Boolean) {
        val chatWarden = fragment.chatWarden!!
        with(chatWarden.binding) {
            // Hiding also drops the listener, so the debug view no longer calls into the warden.
            if (!show) {
                debugView.visibility = View.GONE
                debugView.setListener(null)
            } else {
                // Showing first empties the under-keyboard view and ties it to keyboard events,
                // then collapses the message input and attaches a listener bound to the current
                // warden.
                SyneVikLogger.log("ChatWarden", "under keyboard clear")
                underKeyboardView.removeAllViews()
                underKeyboardView.setAttachedToKeyboardEvents(true)
                debugView.showMenu()
                messageInput.collapse()
                debugView.setListener(ChatWardenDebugMenuListener(chatWarden))
            }
        }
    }
}
