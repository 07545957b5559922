package com.synevik.library.ui.screens.chat.adapters.helpers

import com.synevik.library.R

/**
 * Picks the bubble layout for a message direction; the rtl flag is fixed for this controller's
 * lifetime.
 */
class RtlController(
    private val rtl: Boolean
) {

    // Outgoing bubbles go right in LTR and left in RTL, incoming ones the other way
    fun getBubbleLayout(isOutgoing: Boolean): Int = if (if (isOutgoing) !rtl else rtl)
        R.layout.view_message_holder_right
    else R.layout.view_message_holder_left
}
