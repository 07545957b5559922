/*
 * Holds the title, subtitle and icon views of a restaurant detail row, each found by id once when
 * the holder is created.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.foodmandu.R

class RestaurantDetailSubVH(itemView: View) : RestaurantDetailMainVH(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.detail_title)
    val subtitleView: TextView = itemView.findViewById(R.id.detail_subtitle)
    val iconView: ImageView = itemView.findViewById(R.id.detail_icon)
}
