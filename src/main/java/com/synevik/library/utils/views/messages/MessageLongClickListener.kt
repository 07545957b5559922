package com.synevik.library.utils.views.messages

import android.view.View

internal class MessageLongClickListener(
    private val messageView: HcMessageView,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // Passes the message's first part and always consumes the event.
        messageView.parts.firstOrNull()?.let { messageView.textListener?.onPartLongClick(it) }
        return true
    }

}
