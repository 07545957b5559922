/*
 * Holds the day row's text view and container frame, found by id once when the holder is created,
 * for the adapter's binds.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

class DeliveryDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val dateText: TextView = view.findViewById(R.id.deliverySubTitle)
    val dateContainer: FrameLayout = view.findViewById(R.id.dateContainer)
}
