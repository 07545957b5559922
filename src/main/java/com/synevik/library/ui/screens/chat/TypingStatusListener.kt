/*
 * Shows typing status text from the typing handler in the fragment's top toolbar; a null status is
 * passed through unchanged.
 */
package com.synevik.library.ui.screens.chat

import android.text.SpannableString
import com.synevik.library.utils.text.TypingHandler

internal class TypingStatusListener(
    private val fragment: HcChatFragment
) : TypingHandler.Listener {

    override fun onTypingStatusChanged(status: SpannableString?) =
        fragment.binding!!.topToolbar.setTypingStatus(status)
}
