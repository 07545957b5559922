/*
 * A plain list holder whose click handler does nothing; a null view throws NullPointerException.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.foodPriceCatViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FoodPriceCatViewHolder(view: View?):RecyclerView.ViewHolder(view!!),View.OnClickListener {

    override fun onClick(view: View) {
    }
}
