package com.synevik.library.utils.views.messages

import android.view.View
import com.synevik.library.utils.uri.SUri

/**
 * Click on an image part: the message's listener opens the image (its local uri, or the link
 * found in the part).
 */
internal object ImageClicks {

    class ImageClickListener(
        private val messageView: HcMessageView,
        private val kind: Int,
        private val partView: HcImagePartView,
        private val uri: SUri?
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            messageView.textListener?.onImageClick(partView.realUrl, uri)
        }
    }
}
