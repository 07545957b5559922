package com.synevik.library.ui.screens.chat

import kotlinx.coroutines.launch

/**
 * Collects, for the chat screen, the sender's events and the socket's events, each in its own job;
 * the jobs end with the screen's view.
 */
fun HcChatViewModel.subscribeOnEvents() {
    jobs += launch { messagesSender.events.collect(SubscribeOnEventsCollector(this@subscribeOnEvents)) }
    jobs += launch { repository.socketRepository.events.collect(SocketEventCollector(this@subscribeOnEvents)) }
}
