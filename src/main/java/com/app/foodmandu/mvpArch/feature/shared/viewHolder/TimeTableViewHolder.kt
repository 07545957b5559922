/*
 * Holds a day label, a time label and a layout for one row; all three are lateinit and must be set
 * before any read.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TimeTableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var dayText: TextView
    lateinit var timeText: TextView
    lateinit var timeTableLayout: LinearLayout
}
