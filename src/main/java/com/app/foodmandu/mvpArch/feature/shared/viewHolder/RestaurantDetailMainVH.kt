package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base ViewHolder for restaurant details
 */
open class RestaurantDetailMainVH(itemView: View) : RecyclerView.ViewHolder(itemView)
