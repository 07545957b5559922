package events

/** The event sources one screen listens to, kept together. */
class EventRegistry {
    val sources = ArrayList<EventSource<*>>()
}
