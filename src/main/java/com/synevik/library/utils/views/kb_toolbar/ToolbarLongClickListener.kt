/*
 * Dispatches a long press by kind. Kind 0 shows the Int item as a toast, kind 2 forwards a Story
 * to an HcStoryPartView listener, and every other kind casts the view to HcMessageView and
 * forwards the matching MessagePart subtype.
 */
package com.synevik.library.utils.views.kb_toolbar

import android.view.View
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.showToast
import com.synevik.library.utils.views.messages.HcMessageView
import com.synevik.library.utils.views.messages.HcStoryPartView

class ToolbarLongClickListener(
    val view: View,
    val item: Any,
    val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // The kind must match both the view class and the item type, or the casts throw
        // ClassCastException; a null textListener silently drops the event.
        when (kind) {
            0 -> view.context.showToast((item as Int).toString())
            1 -> (view as HcMessageView).textListener?.onPartLongClick(item as MessagePart.Image)
            2 -> (view as HcStoryPartView).textListener?.onPartLongClick(item as MessagePart.Story)
            3 -> (view as HcMessageView).textListener?.onPartLongClick(item as MessagePart.Location)
            4 -> (view as HcMessageView).textListener?.onPartLongClick(item as MessagePart.File)
            5 -> (view as HcMessageView).textListener?.onPartLongClick(item as MessagePart.Video)
            else -> (view as HcMessageView).textListener?.onPartLongClick(item as MessagePart.Code)
        }

        // Returning true marks the long press as consumed, even when no listener received it.
        return true
    }

}
