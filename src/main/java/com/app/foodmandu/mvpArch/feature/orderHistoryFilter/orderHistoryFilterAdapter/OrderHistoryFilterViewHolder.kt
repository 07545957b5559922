/*
 * Holds the title text and check icon views of one filter row, looked up once when the holder is
 * created.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

class OrderHistoryFilterViewHolder(
    view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
    val checkIcon: ImageView = view.findViewById(R.id.checkIcon)


}
