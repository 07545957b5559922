/*
 * Back action for the chat toolbar that hides the keyboard through the toolbar's context, then
 * hands control to the fragment's onAction.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.extensions.hideKeyboard
import com.synevik.library.utils.views.toolbar.HCToolbarView

internal class ToolbarBackAction(
    private val toolbar: HCToolbarView,
    private val fragment: HcChatFragment
) : (() -> Unit) {

    override fun invoke() =
        onToolbarBack()

    private fun onToolbarBack() {
        toolbar
            .context
            .hideKeyboard()
        fragment.onAction()
    }
}
