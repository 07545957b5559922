package com.synevik.library.utils.views.messages

import android.view.View
import com.synevik.library.ui.models.messages.MessagePart

/**
 * Click handlers of the message part views, one class for all of them; kind picks what a click
 * does and how target and item are read.
 */
internal object ActionHolder {

    class RemoveClickListener(
        private val target: Any,
        private val item: Any,
        private val kind: Int
    ) : View.OnClickListener {

        @Suppress("UNCHECKED_CAST")
        override fun onClick(view: View) {
            when (kind) {
                // a file part: the message's listener opens or downloads the file
                21 -> (target as HcMessageView).textListener?.onFileClick(item as MessagePart.File)
                // a video part: its preview, once loaded, opens the video
                22 -> (item as HcVideoPartView).videoPreviewModel?.let {
                    (target as HcMessageView).textListener?.onVideoClick(it)
                }
                // a remove button: the given action gets the part view
                else -> (target as (View) -> Unit).invoke(item as View)
            }
        }
    }
}
