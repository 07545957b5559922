package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.dialog.ChoiceDialog

class ShowChatMenuListener(
    private val fragment: HcChatFragment,
) : BottomMenuController.Listener() {

    override fun onActionSelected(itemPosition: Int, action: BottomMenuDataItem.Action) {
        // END_CHAT is the only action handled. Every other action is ignored.
        when (action) {
            BottomMenuDataItem.Action.END_CHAT -> {
                fragment.context?.let {
                    // The chat is not ended here. endChat runs only when the dialog invokes this
                    // action.
                    EndChatDialogAction(fragment).also { action ->
                        ChoiceDialog(
                            it,
                            it.getString(2132017451),
                            it.getString(2132017449),
                            it.getString(2132017450),
                            it.getString(2132017448),
                            action
                        ).show()
                    }
                }
            }
            else -> Unit
        }
    }
}
