package events

/** Something that happens on a screen: each listener is told every value emitted. */
class EventSource<T> {
    val listeners = ArrayList<(T) -> Unit>()

    fun emit(value: T) {
        listeners.forEach { it(value) }
    }
}
