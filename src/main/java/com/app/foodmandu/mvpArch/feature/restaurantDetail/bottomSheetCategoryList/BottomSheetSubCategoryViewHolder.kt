/*
 * Holds a sub-category row's name view and the listener the adapter passes in.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.bottomSheetCategoryList

import com.app.foodmandu.model.listener.OnCategoryBottomSheetClickListener
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

class BottomSheetSubCategoryViewHolder(view: View, val clickListener: OnCategoryBottomSheetClickListener?) : RecyclerView.ViewHolder(view) {

    /**
     * Nullable, so binding skips the text when the layout lacks this view.
     */
    val nameView: TextView? = view.findViewById(R.id.text_sub_category)
}
