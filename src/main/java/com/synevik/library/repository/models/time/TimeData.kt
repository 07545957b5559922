package com.synevik.library.repository.models.time

/**
 * A server time, read by TimeDataDeserializer from seconds, seconds with millis or a date text.
 */
class TimeData(var timestamp: Long = 0L) {
    val millis: Long get() = timestamp
}
