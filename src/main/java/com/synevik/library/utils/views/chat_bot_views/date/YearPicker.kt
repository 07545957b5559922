/*
 * Year wheel from 1900 to a century past the current year. It starts on the current year and
 * forwards each value change to its listener.
 */
package com.synevik.library.utils.views.chat_bot_views.date

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import java.util.Calendar

/** The year wheel of [HcDatePicker], starting at the current year. */
class YearPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    interface OnYearSelectedListener {
        fun onYearSelected(year: Int)
    }

    var onYearSelectedListener: OnYearSelectedListener? = null

    init {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        minValue = 1900
        // The upper limit is computed once at construction, so it is 100 years past the year the
        // view was built.
        maxValue = year + 100
        value = year
        setOnValueChangedListener { _, _, newValue -> onYearSelectedListener?.onYearSelected(newValue) }
    }
}
