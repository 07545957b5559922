/*
 * Holds the two connector images, the status icon, and the title and date views of one status row,
 * looked up by id once per holder so each bind can set them directly.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.orderHostoryStatus

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

class OrderHistoryDetailStatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val topLine: ImageView = view.findViewById(R.id.topLine)
    val bottomLine: ImageView = view.findViewById(R.id.bottomLine)
    val statusIcon: ImageView = view.findViewById(R.id.statusIcon)
    val titleView: TextView = view.findViewById(R.id.titleView)
    val dateView: TextView = view.findViewById(R.id.dateView)
}
