/*
 * Open base holder type that the restaurant layout adapter creates and binds.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RestaurantLayoutViewHolder(view: View) :
    RecyclerView.ViewHolder(view)
