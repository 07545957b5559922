/*
 * Joins three number wheels into one date. When the year or month changes, the day wheel first
 * gets that month's length, and then the listener hears the full year, month and day; a day change
 * is reported straight away. The three lateinit pickers must be assigned before any setter or
 * callback here runs, or Kotlin throws on first access.
 */
package com.synevik.library.utils.views.chat_bot_views.date

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A date chosen on three wheels (year, month, day); every change reports the whole date.
 */
class HcDatePicker(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr),
    YearPicker.OnYearSelectedListener,
    HcMonthPicker.OnMonthSelectedListener,
    HcDayPicker.OnDaySelectedListener {

    interface OnDateSelectedListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    lateinit var yearPicker: YearPicker
    lateinit var monthPicker: HcMonthPicker
    lateinit var dayPicker: HcDayPicker
    var onDateSelectedListener: OnDateSelectedListener? = null

    // the wheels' look
    var isTextGradual = false
    var isCyclic = false
    var halfVisibleItemCount = 2
    var selectedItemTextSize = 0
    var isShowCurtain = false
    var curtainColor = 0
    var isZoomInSelectedItem = false
    var isShowCurtainBorder = false
    var curtainBorderColor = 0
    private var selectedItemTextColor = 0

    fun setTextColor(color: Int) {
        pickers().forEach { it.textColor = color }
    }

    fun setSelectedItemTextColor(color: Int) {
        selectedItemTextColor = color
    }

    fun setTextSize(size: Int) {
        pickers().forEach { it.textSize = size.toFloat() }
    }

    private fun pickers() = listOf(yearPicker, monthPicker, dayPicker)

    override fun onYearSelected(year: Int) {
        // Uses the current month, so February follows the year: moving to 2024 gives 29 days and
        // moving to 2023 gives 28.
        dayPicker.setMonth(year, monthPicker.value)
        onChanged()
    }

    override fun onMonthSelected(month: Int) {
        dayPicker.setMonth(yearPicker.value, month)
        onChanged()
    }

    override fun onDaySelected(day: Int) = onChanged()

    /**
     * Reads all three wheels when called, so after a month change the reported day is whatever the
     * day wheel holds under its new limit.
     */
    private fun onChanged() {
        onDateSelectedListener?.onDateSelected(yearPicker.value, monthPicker.value, dayPicker.value)
    }
}
