/*
 * Dialog confirmation callback that asks the chat view model to end the chat.
 */
package com.synevik.library.ui.screens.chat

internal class EndChatDialogAction(
    private val fragment: HcChatFragment,
) : () -> Unit {

    override operator fun invoke() {
        fragment.viewModel.endChat()
    }
}
