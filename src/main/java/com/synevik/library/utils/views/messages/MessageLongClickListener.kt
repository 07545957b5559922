package com.synevik.library.utils.views.messages

import android.view.View

internal class MessageLongClickListener(
    private val messageView: HcMessageView,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // Passes null instead of a part and always consumes the event.
        messageView.textListener?.onPartLongClick(null)
        return true
    }

}
