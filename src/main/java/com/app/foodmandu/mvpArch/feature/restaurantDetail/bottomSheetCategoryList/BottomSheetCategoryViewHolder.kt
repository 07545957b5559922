/*
 * Looks up a category row's title, nested sub-category list and click container once per holder,
 * and carries the list and listener handed in by the adapter.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.bottomSheetCategoryList

import com.app.foodmandu.model.listener.OnCategoryBottomSheetClickListener
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.Category

class BottomSheetCategoryViewHolder(view: View, val categories: List<Category>?, val clickListener: OnCategoryBottomSheetClickListener?) : RecyclerView.ViewHolder(view) {

    val titleView: TextView? = view.findViewById(R.id.text_title)
    val subCategoryList: RecyclerView? = view.findViewById(R.id.sub_category_list)
    /**
     * Declared non-null, so construction throws if the layout lacks this view.
     */
    val categoryContainer: ConstraintLayout = view.findViewById(R.id.container_category)
}
