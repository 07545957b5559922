/*
 * A function object that posts an unread message count to the view model. Invoking it and calling
 * postUnreadCount do the same thing.
 */
package com.synevik.library.ui.screens.chat

class UnreadMessagesCountRunnable(
    private val viewModel: HcChatViewModel
) : (Int) -> Unit {
	fun postUnreadCount(
		unreadMessagesCount: Int
	) {
		viewModel.unreadLiveData.postValue(
			unreadMessagesCount
		)
	}

	override operator fun invoke(
		unreadMessagesCount: Int
	) {
		postUnreadCount(unreadMessagesCount)
	}
}
