/*
 * An edit text that lets the keyboard commit images. When an input connection is created, it
 * declares image MIME types and wraps the connection. A committed content URI is then passed to
 * the listener as an SUri made from the URI's text. If wrapping throws, the plain connection is
 * returned instead.
 */
package com.synevik.library.utils.views.edit_text

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.InputConnectionCompat
import com.synevik.library.utils.uri.SUri

class RichEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    var listener: Listener? = null

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(editorInfo)
        try {
            editorInfo.contentMimeTypes =
                arrayOf("image/gif", "image/*", "image/jpg", "image/png")
            val callback =
                InputConnectionCompat.OnCommitContentListener { inputContentInfo, _, _ ->
                    val uri = inputContentInfo.contentUri
                    // Returning true tells the keyboard the content was consumed. A commit without
                    // a URI returns false.
                    if (uri != null) {
                        listener?.onUriReceived(SUri().setText(uri.toString()))
                        true
                    } else false
                }
            // If super returned null, this assertion throws and the catch swallows it, so null is
            // returned below.
            return InputConnectionCompat.createWrapper(inputConnection!!, editorInfo, callback)
        } catch (e: Exception) {
            // Fall back to the plain connection without rich content support
        }
        return inputConnection
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    fun setStopTypingDelay(delay: Long) {
    }

    interface Listener {
        fun onUriReceived(uri: SUri)
        fun onTextReceived(text: String)
    }
}
