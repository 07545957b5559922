package com.app.foodmandu.mvpArch.feature.restaurantDetail.bottomSheetCategoryList

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.restaurantDetail.SubCategoryClickListener

/**
 * Holds the listener passed by the adapter. nameView is null if the layout lacks
 * text_sub_category.
 */
class BottomSheetSubCategoryViewHolder(view: View, val clickListener: SubCategoryClickListener?) : RecyclerView.ViewHolder(view) {

    val nameView: TextView? = view.findViewById(R.id.text_sub_category)
}
