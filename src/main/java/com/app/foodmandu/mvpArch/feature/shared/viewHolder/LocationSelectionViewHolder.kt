/*
 * Looks up the views of a saved-location row once at construction and keeps the layout variant the
 * adapter created it with.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R

class LocationSelectionViewHolder constructor(
        view: View,
        layoutType: Int
) : RecyclerView.ViewHolder(view) {
    /**
     * The ids are those of item_location_selection, the layout the adapter inflates.
     */
    val titleText = itemView.findViewById<TextView>(R.id.address_type)
    val leftIcon = itemView.findViewById<ImageView>(R.id.pick_up)
    val subtitleText = itemView.findViewById<TextView>(R.id.distance)
    val homeIcon = itemView.findViewById<ImageView>(R.id.home)
    val editIcon = itemView.findViewById<ImageView>(R.id.edit)
    val addressText = itemView.findViewById<TextView>(R.id.address)
    /**
     * Typed Int? but never null here, since it copies the non-null constructor parameter of the
     * same name.
     */
    val layoutType: Int? = layoutType
}
