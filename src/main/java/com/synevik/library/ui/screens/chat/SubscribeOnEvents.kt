package com.synevik.library.ui.screens.chat

internal suspend fun HcChatViewModel.subscribeOnEvents() {
    // Suspends for as long as the events flow keeps emitting.
    messagesSender.events.collect(SubscribeOnEventsCollector(this))
}
