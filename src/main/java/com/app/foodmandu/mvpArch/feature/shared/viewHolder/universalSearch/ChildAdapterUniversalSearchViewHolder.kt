/*
 * Holds the title and subtitle views of one child row in the universal search list. The food item
 * listener is kept with them for the adapter that binds the row.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.model.listener.FoodItemSearchListener

class ChildAdapterUniversalSearchViewHolder(view: View, val foodItemListener: FoodItemSearchListener) :
    RecyclerView.ViewHolder(view) {
    val enabled = true
    val titleView = view.findViewById<View>(R.id.tv_child_title) as TextView
    val subtitleView = view.findViewById<View>(R.id.tv_child_subtitle) as TextView

    companion object {
        const val TYPE_CHILD = 0
    }
}
