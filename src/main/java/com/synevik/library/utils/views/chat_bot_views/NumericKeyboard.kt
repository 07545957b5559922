package com.synevik.library.utils.views.chat_bot_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Number keys for a bot question that wants a number: a text key types its text, any other key
 * (the done key) finishes the input.
 */
class NumericKeyboard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface Listener {
        fun onKeyboardDone()
        fun onTextInput(text: String)
    }

    var listener: Listener? = null

    fun onKeyClick(key: View) {
        if (key is TextView) {
            listener?.onTextInput(key.text.toString())
        } else {
            listener?.onKeyboardDone()
        }
    }
}
