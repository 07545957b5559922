/*
 * Forwards content received by the rich edit field to the chat warden as a message, passing a URI
 * as the uri argument and text as the text argument; chatWarden must not be null.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.edit_text.RichEditText

internal class RichEditListener(
    private val fragment: HcChatFragment
) : RichEditText.Listener {

    override fun onUriReceived(uri: SUri) =
        fragment.chatWarden!!.sendMessage(uri = uri)

    override fun onTextReceived(text: String) =
        fragment.chatWarden!!.sendMessage(text = text)
}
