/*
 * Reports broadcast interactions to the device API: chat opened, message replied and message
 * clicked. Each call launches its own coroutine on Dispatchers.Default, so the caller never waits.
 * Only TARGETED and MANUAL_CHAT broadcasts send a request, and other types do nothing. Failures
 * are printed and swallowed. The reply report is the only one that calls the listener.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.Repository
import com.synevik.library.ui.models.messages.MessageModel.Broadcast
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MetricsDelegate(
    val repository: Repository,
	val broadcast: Broadcast?,
	val listener: Listener
) : CoroutineScope {
	/**
	 * The context has no Job, so the launched coroutines are not children of any job held by this
	 * scope.
	 */
	override val coroutineContext: CoroutineContext
		get() = Dispatchers.Default

	interface Listener {
		fun onComplete()
	}

	fun setBroadcastChatOpened() {
		launch {
			try {
				// A null broadcast throws here and is caught below like a failed request, so
				// nothing is sent.
				when (broadcast!!.type) {
					Broadcast.Type.TARGETED -> repository.remoteRepository.apiDevice.setBroadcastChatOpenedTargeted(broadcast.id)
					Broadcast.Type.MANUAL_CHAT -> repository.remoteRepository.apiDevice.setBroadcastChatOpenedManualChat(broadcast.id)
					else -> {}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	fun setBroadcastMessageReplied() {
		launch {
			try {
				when (broadcast!!.type) {
					Broadcast.Type.TARGETED -> repository.remoteRepository.apiDevice.setBroadcastMessageRepliedTargeted(broadcast.id)
					Broadcast.Type.MANUAL_CHAT -> repository.remoteRepository.apiDevice.setBroadcastMessageRepliedManualChat(broadcast.id)
					else -> {}
				}
			} catch (e: Exception) {
				e.printStackTrace(); return@launch
			}
			// The listener is only notified when the request did not fail
			try {
				listener.onComplete()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Uses the passed type and id instead of the broadcast field, so it still sends when broadcast
	 * is null. It reports through the viewed endpoints.
	 */
	fun setBroadcastMessageClicked(
		broadcastType: Broadcast.Type,
		broadcastId: Int
	) {
		launch {
			try {
				when (broadcastType) {
					Broadcast.Type.TARGETED -> repository.remoteRepository.apiDevice.setBroadcastMessageViewedTargeted(broadcastId)
					Broadcast.Type.MANUAL_CHAT -> repository.remoteRepository.apiDevice.setBroadcastMessageViewedManualChat(broadcastId)
					else -> {}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
}
