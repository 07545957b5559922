package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.TimeTable
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.TimeTableViewHolder

/**
 * Opening hours of a vendor, one row a day. Today's row is bold, and a closed day shows the holiday
 * text instead of its hours.
 */
class TimeTableAdapter(
    private val context: Context,
    private val timeTables: ArrayList<TimeTable?>
) : RecyclerView.Adapter<TimeTableViewHolder>() {

    override fun getItemCount(): Int = timeTables.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeTableViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_time_table, parent, false)
        // The holder's views are lateinit, so they are set here, once per holder.
        return TimeTableViewHolder(view).apply {
            timeTableLayout = view.findViewById(R.id.time_table_layout)
            dayText = view.findViewById(R.id.txt_day)
            timeText = view.findViewById(R.id.txt_time)
        }
    }

    override fun onBindViewHolder(holder: TimeTableViewHolder, position: Int) {
        val timeTable = timeTables[position]
        holder.dayText.text = timeTable?.day
        holder.timeText.text = if (timeTable?.isVendorClosed == true) {
            context.getString(R.string.text_ii_holiday)
        } else {
            "${timeTable?.openingTime} - ${timeTable?.closingTime}"
        }
        // Holders are reused, so both styles are set on every bind.
        val style = if (timeTable?.isToday == true) Typeface.BOLD else Typeface.NORMAL
        holder.dayText.setTypeface(null, style)
        holder.timeText.setTypeface(null, style)
    }
}
