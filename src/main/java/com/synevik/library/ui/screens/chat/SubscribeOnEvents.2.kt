package com.synevik.library.ui.screens.chat

/**
 * Suspends until the events flow completes, passing every event to one collector.
 */
suspend fun HcChatViewModel.subscribeOnEvents() {
    repository.socketRepository.events.collect(SocketEventCollector(this))
}
