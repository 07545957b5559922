/*
 * Day wheel that runs from 1 to the length of the current month and starts on today. setMonth
 * resets the upper limit for another year and month.
 */
package com.synevik.library.utils.views.chat_bot_views.date

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import java.util.Calendar

/** The day wheel of [HcDatePicker]; its last day follows the chosen month. */
class HcDayPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    interface OnDaySelectedListener {
        fun onDaySelected(day: Int)
    }

    var onDaySelectedListener: OnDaySelectedListener? = null

    init {
        val now = Calendar.getInstance()
        minValue = 1
        maxValue = now.getActualMaximum(Calendar.DAY_OF_MONTH)
        value = now.get(Calendar.DAY_OF_MONTH)
        setOnValueChangedListener { _, _, newValue -> onDaySelectedListener?.onDaySelected(newValue) }
    }

    fun setMonth(year: Int, month: Int) {
        // Month is 1-based here and 0-based in Calendar. Day 1 keeps a day like the 31st from
        // rolling into the next month when the month is set. February 2023 gives a maximum of 28.
        val calendar = Calendar.getInstance().apply { set(year, month - 1, 1) }
        maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
