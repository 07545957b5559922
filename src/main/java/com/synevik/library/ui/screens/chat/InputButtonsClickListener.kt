/*
 * Handles a chat input click by the action code given at construction. Action 0 checks for storage
 * permissions, then hides the keyboard and posts a ChatDelayedRunnable with OPEN_BOTTOM_MENU after
 * 250 ms. Any other action sends the input text through the fragment's chatWarden.
 */
package com.synevik.library.ui.screens.chat

import android.os.Handler
import android.view.View
import com.synevik.library.utils.extensions.hasStoragePermissions
import com.synevik.library.utils.extensions.hideKeyboard

class InputButtonsClickListener(
    private val fragment: HcChatFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val context = fragment.context
                if (context != null
                    && context.hasStoragePermissions()
                ) {
                    fragment.context?.let { it.hideKeyboard() }
                    Handler().postDelayed(
                        ChatDelayedRunnable(fragment, ChatDelayedRunnable.OPEN_BOTTOM_MENU),
                        250
                    )
                } else {
                    // With no context, or without storage permissions, the fragment shows its
                    // permissions dialog instead.
                    fragment.showPermissionsDialog()
                }
            }
            else -> {
                // binding and chatWarden must be non-null here, or the !! throws
                // NullPointerException.
                val binding = fragment.binding!!
                val messageText = binding.inputView.getMessageText()
                fragment.chatWarden!!.sendMessage(messageText)
                // Jump back to the newest message
                binding.rvMessages.scrollToPosition(0)
            }
        }
    }
}
