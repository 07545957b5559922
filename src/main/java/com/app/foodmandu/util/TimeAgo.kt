package com.app.foodmandu.util

/**
 * How long ago a moment was, in words ("just now", "5 minutes ago", "yesterday", "3 days ago").
 */
object TimeAgo {
    private const val MINUTE = 60_000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /** [time] and the current time are milliseconds since the epoch; a future time is "just now". */
    @JvmStatic
    fun getTimeAgo(time: Long): String = getTimeAgo(time, System.currentTimeMillis())

    @JvmStatic
    fun getTimeAgo(time: Long, now: Long): String {
        val diff = now - time
        return when {
            diff < MINUTE -> "just now"
            diff < 2 * MINUTE -> "a minute ago"
            diff < HOUR -> "${diff / MINUTE} minutes ago"
            diff < 2 * HOUR -> "an hour ago"
            diff < DAY -> "${diff / HOUR} hours ago"
            diff < 2 * DAY -> "yesterday"
            else -> "${diff / DAY} days ago"
        }
    }
}
