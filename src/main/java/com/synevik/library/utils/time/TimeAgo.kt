/*
 * Turns a Date into a short relative label such as NOW, 5M, 3H, 2D or 1W. The age is measured from
 * when the instance was created, not from when the method is called. With context set, the unit
 * suffixes come from string resources; without it, fixed English letters are used. Past about
 * three and a half weeks, the date is printed as dd/MM/yyyy.
 */
package com.synevik.library.utils.time

import android.content.Context
import com.synevik.library.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeAgo {

    /**
     * Captured once at construction, so an instance kept alive for a long time reports ages that
     * lag behind the real clock.
     */
    private val now: Date = Date()
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    var context: Context? = null

    init {
        val formatter = SimpleDateFormat("H:mm aa", Locale.ENGLISH)
        val formatterFullTime = SimpleDateFormat("dd/M/yyyy HH:mm:ss", Locale.ENGLISH)
        formatterFullTime.format(Date())
    }

    fun toRelativeTime(date: Date): String {
        val MINUTE_MILLIS = (1 * 60 * 1000).toLong() // 1 minute
        val HOUR_MILLIS = 60 * MINUTE_MILLIS // 1 hour
        val DAY_MILLIS = 24 * HOUR_MILLIS // 24 hours
        val WEEK_MILLIS = 7 * DAY_MILLIS // 7 days
        // 3.5 weeks is 24.5 days: ages from 21 up to 24.5 days read as 3 weeks, and anything older
        // falls back to the absolute date.
        val WEEK25_MILLIS = (3.5f * WEEK_MILLIS).toLong()

        // A date in the future gives a negative difference, which is below one minute and so reads
        // as now.
        val diffInMs = now.time - date.time

        if (context != null) {
            // i18n
            return when {
                diffInMs < MINUTE_MILLIS -> context?.getString(R.string.hc_time_ago_now)!!
                diffInMs < 2 * MINUTE_MILLIS -> "1" + context?.getString(R.string.hc_time_ago_minute)
                diffInMs < 50 * MINUTE_MILLIS -> "${diffInMs / MINUTE_MILLIS}${context?.getString(R.string.hc_time_ago_minute)}"
                diffInMs < 90 * MINUTE_MILLIS -> "1" + context?.getString(R.string.hc_time_ago_hour)
                // Counts are floored: 200 minutes gives 200 / 60 = 3 hours, and 10 days reaches
                // the week branch as 1 week.
                diffInMs < 24 * HOUR_MILLIS -> "${diffInMs / HOUR_MILLIS}${context?.getString(R.string.hc_time_ago_hour)}"
                diffInMs < 48 * HOUR_MILLIS -> "1" + context?.getString(R.string.hc_time_ago_day)
                diffInMs < 7 * DAY_MILLIS -> "${diffInMs / DAY_MILLIS}${context?.getString(R.string.hc_time_ago_day)}"
                diffInMs < 2 * WEEK_MILLIS -> "1" + context?.getString(R.string.hc_time_ago_week)
                diffInMs < WEEK25_MILLIS -> "${diffInMs / WEEK_MILLIS}" + context?.getString(R.string.hc_time_ago_week)
                else -> dateFormat.format(date)
            }
        }
        return when {
            diffInMs < MINUTE_MILLIS -> "NOW"
            diffInMs < 2 * MINUTE_MILLIS -> "1M"
            diffInMs < 50 * MINUTE_MILLIS -> "${diffInMs / MINUTE_MILLIS}M"
            diffInMs < 90 * MINUTE_MILLIS -> "1H"
            diffInMs < 24 * HOUR_MILLIS -> "${diffInMs / HOUR_MILLIS}H"
            diffInMs < 48 * HOUR_MILLIS -> "1D"
            diffInMs < 7 * DAY_MILLIS -> "${diffInMs / DAY_MILLIS}D"
            diffInMs < 2 * WEEK_MILLIS -> "${diffInMs / WEEK_MILLIS}W"
            diffInMs < WEEK25_MILLIS -> "${diffInMs / WEEK_MILLIS}W"
            else -> dateFormat.format(date)
        }
    }
}
