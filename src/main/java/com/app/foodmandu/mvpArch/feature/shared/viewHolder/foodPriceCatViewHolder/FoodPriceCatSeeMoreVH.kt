/*
 * A holder exposing left and right image views for callers to assign; its click handler does
 * nothing.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.foodPriceCatViewHolder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class FoodPriceCatSeeMoreVH(view:View):RecyclerView.ViewHolder(view) ,View.OnClickListener{

    /**
     * Reading either image before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var leftImage:ImageView
    lateinit var rightImage:ImageView

    override fun onClick(view: View) {
    }
}
