/*
 * Month wheel limited to 1 through 12 that starts on the current month and forwards every value
 * change to its listener.
 */
package com.synevik.library.utils.views.chat_bot_views.date

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import java.util.Calendar

/** The month wheel of [HcDatePicker], 1 to 12, starting at the current month. */
class HcMonthPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    interface OnMonthSelectedListener {
        fun onMonthSelected(month: Int)
    }

    var onMonthSelectedListener: OnMonthSelectedListener? = null

    init {
        minValue = 1
        maxValue = 12
        // Calendar months count from 0, so adding 1 turns Calendar's March (2) into 3 on this
        // wheel.
        value = Calendar.getInstance().get(Calendar.MONTH) + 1
        setOnValueChangedListener { _, _, newValue -> onMonthSelectedListener?.onMonthSelected(newValue) }
    }
}
