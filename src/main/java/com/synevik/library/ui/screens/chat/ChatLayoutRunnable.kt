/*
 * A Runnable that works on the chat fragment's messages list and adapter, choosing its branch by
 * type.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.databinding.FragmentHcChatBinding

class ChatLayoutRunnable(
	val fragment: HcChatFragment,
	val binding: FragmentHcChatBinding,
	val type: Int
) : Runnable {
	override fun run() {
		when (type) {
			LIST_WIDTH -> fragment.messagesAdapter.apply {
				// The measured width is read but not passed to the adapter
				binding.messages.width
			}
			SCREEN_HEIGHT -> {
				// Auto-scroll is switched off before S() is called on the messages list.
				fragment.messagesAdapter.autoScrollEnabled = false
				binding.messages.S()
			}
		}
	}

	companion object {
		const val LIST_WIDTH = 0
		const val SCREEN_HEIGHT = 1
	}
}
