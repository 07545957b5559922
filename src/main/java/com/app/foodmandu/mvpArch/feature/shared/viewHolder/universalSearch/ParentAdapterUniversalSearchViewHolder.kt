/*
 * Holds the views of one parent row in the universal search list: an image, a title, a subtitle, a
 * container layout, and a nested RecyclerView for that row's children. The food item listener is
 * stored with them for whoever binds the row.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.model.listener.FoodItemSearchListener

class ParentAdapterUniversalSearchViewHolder(view: View, val foodItemListener: FoodItemSearchListener) :
    RecyclerView.ViewHolder(view) {

    val imageView: ImageView = view.findViewById(R.id.iv_parent_image)
    val titleView: TextView = view.findViewById(R.id.tv_parent_title)
    val subtitleView: TextView = view.findViewById(R.id.tv_parent_subtitle)
    val childRecycler: RecyclerView = view.findViewById(R.id.rv_child)
    val container: LinearLayout = view.findViewById(R.id.ll_container)

    companion object {
        // Zero is the view type value an adapter can return for parent rows.
        const val TYPE_PARENT = 0
    }
}
