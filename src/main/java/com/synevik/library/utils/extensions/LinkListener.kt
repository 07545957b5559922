/*
 * Callbacks for taps and long presses on message links, with a nullable broadcast type and
 * position.
 */
package com.synevik.library.utils.extensions

import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.uri.Link

interface LinkListener {
    fun onLinkClicked(
        link: Link,
        messageType: MessageModel.Broadcast.Type?,
        position: Int?
    )

    fun onLinkLongClicked(
        link: Link,
        messageType: MessageModel.Broadcast.Type?,
        position: Int?
    )
}
