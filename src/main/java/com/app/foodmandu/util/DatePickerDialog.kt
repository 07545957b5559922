package com.app.foodmandu.util

import android.app.Dialog
import android.os.Bundle
import java.util.Calendar

import androidx.fragment.app.DialogFragment

/**
 * A date picker shown as a dialog fragment. The chosen date goes to the listener together with
 * this dialog, whose tag tells the callers' pickers apart. Months are zero-based, as in Calendar.
 */
class DatePickerDialog : DialogFragment() {

    fun interface OnDateSetListener {
        fun onDateSet(datePickerDialog: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    private var listener: OnDateSetListener? = null
    private var year = 0
    private var month = 0
    private var day = 0
    private var minYear = 0
    private var maxYear = 0

    /**
     * Limits the pickable dates to 1 January of minYear through 31 December of maxYear.
     */
    fun setYearRange(minYear: Int, maxYear: Int) {
        this.minYear = minYear
        this.maxYear = maxYear
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = android.app.DatePickerDialog(requireContext(), { _, y, m, d ->
            listener?.onDateSet(this, y, m, d)
        }, year, month, day)
        if (minYear > 0 && maxYear >= minYear) {
            val min = Calendar.getInstance().apply { set(minYear, Calendar.JANUARY, 1, 0, 0, 0) }
            val max = Calendar.getInstance().apply { set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59) }
            dialog.datePicker.minDate = min.timeInMillis
            dialog.datePicker.maxDate = max.timeInMillis
        }
        return dialog
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: OnDateSetListener?, year: Int, monthOfYear: Int, dayOfMonth: Int): DatePickerDialog =
            DatePickerDialog().apply {
                this.listener = listener
                this.year = year
                this.month = monthOfYear
                this.day = dayOfMonth
            }
    }
}
