/*
 * Opens the chat's bottom menu from the toolbar. It hides the keyboard, builds a titled menu whose
 * items depend on the view model, and shows it with the fragment's theme and a listener that
 * routes choices back to the fragment.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.R
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.dialog.showBottomMenu
import com.synevik.library.utils.extensions.hideKeyboard
import com.synevik.library.utils.views.toolbar.HCToolbarView

internal class MenuClickAction(
    private val toolbar: HCToolbarView,
    private val fragment: HcChatFragment
) : (() -> Unit) {

    override fun invoke() =
        onMenuClick()

    private fun onMenuClick() {
        toolbar.context.hideKeyboard()

        val menuBuilder =
            BottomMenuController.Menu.Builder().apply {
                // The title is null when the fragment has no context.
                title = fragment.context?.getString(R.string.hc_chat_menu_title)
            }

        val viewModel = fragment.viewModel
        val canOfflineMessage = viewModel.isOfflineEnabled
        val menuList = ArrayList<BottomMenuDataItem>().apply {
            // END_CHAT is the only item that can be added, and only when offline messages are
            // enabled; otherwise the menu list is empty.
            if (canOfflineMessage) {
                add(BottomMenuDataItem.fromAction(BottomMenuDataItem.Action.END_CHAT))
            }
        }

        menuBuilder.setMenuList(menuList)

        showBottomMenu(
                fragment.context,
                menuBuilder.build(),
                fragment.themeController,
                ShowChatMenuListener(fragment)
            )
    }
}
