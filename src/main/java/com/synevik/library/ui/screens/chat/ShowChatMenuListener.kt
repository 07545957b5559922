/*
 * Reacts to the chat menu's end-chat action by showing a choice dialog whose title, message and
 * button texts come from string resources. EndChatDialogAction is passed as the dialog's action,
 * and that action ends the chat through the view model.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.R
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.dialog.ChoiceDialog

class ShowChatMenuListener(
    private val fragment: HcChatFragment,
) : BottomMenuController.Listener() {

    override fun onActionSelected(itemPosition: Int, action: BottomMenuDataItem.Action) {
        when (action) {
            BottomMenuDataItem.Action.END_CHAT -> {
                // Without a context no dialog can be built, so the action is dropped.
                fragment.context?.let {
                    EndChatDialogAction(fragment).also { action ->
                        ChoiceDialog(
                            it,
                            it.getString(R.string.hc_end_chat_title),
                            it.getString(R.string.hc_end_chat_message),
                            it.getString(R.string.hc_end_chat_confirm),
                            it.getString(R.string.hc_end_chat_cancel),
                            action
                        ).show()
                    }
                }
            }
            else -> Unit
        }
    }
}
