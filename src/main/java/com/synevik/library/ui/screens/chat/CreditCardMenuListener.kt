/*
 * Handles actions picked from a bottom menu; only COPY is acted upon, and every other action
 * returns without doing anything.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem

class CreditCardMenuListener: BottomMenuController.Listener() {
    override fun onActionSelected(itemId: Int, action: BottomMenuDataItem.Action) {
        when (action) {
            BottomMenuDataItem.Action.COPY -> throw NullPointerException()
            else -> return
        }
    }
}
