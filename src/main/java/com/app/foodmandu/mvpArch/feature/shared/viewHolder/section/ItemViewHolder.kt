/*
 * Holds the title TextView of a section item row, found once at construction for reuse.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.section

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.tv_item_title)
}
