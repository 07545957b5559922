package com.app.foodmandu.feature.UniversalSearch

import org.greenrobot.eventbus.EventBus

/**
 * Posted on the EventBus when cart quantities changed elsewhere, so a search screen showing them
 * reloads.
 */
class SearchRefreshEvent {
    companion object {
        fun post(bus: EventBus) = bus.post(SearchRefreshEvent())
    }
}
