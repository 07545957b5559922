/*
 * A Runnable meant to be posted with a delay that does one of three deferred chat-screen actions,
 * chosen by type: turn the adapter's auto-scroll back on, show the input keyboard, or open the
 * media picker sheet.
 */
package com.synevik.library.ui.screens.chat

import androidx.core.os.bundleOf
import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheet
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem

class ChatDelayedRunnable(
	val fragment: HcChatFragment,
	val type: Int
) : Runnable {
	override fun run() {
		when (type) {
			BOTTOM_SCROLLER -> fragment.getAdapter().autoScrollEnabled = true
			// The visibility check skips the action if the fragment is no longer shown when the
			// delay ends. binding is then taken as non-null.
			ENABLE_KEYBOARD -> if (fragment.isVisible) fragment.binding!!.inputView.showKeyboard()
			OPEN_BOTTOM_MENU -> if (fragment.isVisible)
				// Builds a menu with the image picker and file picker actions and passes it to the
				// sheet under the "menu" argument key. The sheet is shown in the fragment's child
				// fragment manager, tagged with the sheet's class name.
				BottomMenuController.Menu.Builder()
					.setMenuList(
						listOf(
							BottomMenuDataItem.fromAction(
								BottomMenuDataItem.Action.OPEN_IMAGE_PICKER
							),
							BottomMenuDataItem.fromAction(
								BottomMenuDataItem.Action.OPEN_FILE_PICKER
							)
						)
					)
					.build()
					.let {
						MediaPickerBottomSheet()
							.apply {
								arguments = bundleOf("menu" to it)
							}
							.show(
								fragment.childFragmentManager,
								MediaPickerBottomSheet::class.simpleName
							)
					}
		}
	}

	companion object {
		const val BOTTOM_SCROLLER = 0
		const val ENABLE_KEYBOARD = 1
		const val OPEN_BOTTOM_MENU = 2
	}
}
