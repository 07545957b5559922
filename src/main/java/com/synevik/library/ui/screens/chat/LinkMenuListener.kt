/*
 * Handles the two actions of the menu shown for a link in chat. It either opens the link through
 * the fragment, forwarding the optional broadcast type and position, or copies the link's raw
 * value.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.uri.Link

class LinkMenuListener(
    private val fragment: HcChatFragment,
    private val link: Link,
    private val type: MessageModel.Broadcast.Type?,
    private val position: Int?,
) : BottomMenuController.Listener() {

    /**
     * itemPosition is not used here; the position forwarded is the one given at construction.
     */
    override fun onActionSelected(itemPosition: Int, action: BottomMenuDataItem.Action) {
        when (action) {
            BottomMenuDataItem.Action.OPEN_LINK -> {
                fragment.onLinkClicked(link, type, position)
            }
            BottomMenuDataItem.Action.COPY -> {
                fragment.copyText(link.value)
            }
            else -> Unit
        }
    }
}
