/*
 * Caches the time row's text view and container frame, found by the same ids, deliverySubTitle and
 * dateContainer, that the day row uses.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

class DeliveryTimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val timeText: TextView = view.findViewById(R.id.deliverySubTitle)
    val timeContainer: FrameLayout = view.findViewById(R.id.dateContainer)

}
