/*
 * Closes the fragment's chat when invoked.
 */
package com.synevik.library.ui.screens.chat

internal class LeaveChatAction(
    private val fragment: HcChatFragment
) : (() -> Unit) {

    override fun invoke() =
        runAction()

    private fun runAction() =
        fragment.closeChat()
}
