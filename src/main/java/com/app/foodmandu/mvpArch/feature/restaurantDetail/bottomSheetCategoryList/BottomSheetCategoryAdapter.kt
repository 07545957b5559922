/*
 * Binds each category to a row showing its name, a click on its container, and a nested list of
 * its food menus built with a fresh sub-category adapter per bind.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.bottomSheetCategoryList

import com.app.foodmandu.model.listener.OnCategoryBottomSheetClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.Category
import com.app.foodmandu.util.extensions.subscribeClick

class BottomSheetCategoryAdapter(val categories: List<Category>?, val subCategoryClickListener: OnCategoryBottomSheetClickListener?) : RecyclerView.Adapter<BottomSheetCategoryViewHolder>() {

    override fun getItemCount(): Int {
        // A null category list shows no rows.
        return categories?.size ?: 0
    }

    override fun onBindViewHolder(holder: BottomSheetCategoryViewHolder, position: Int) {
        categories?.get(position)?.apply {
            with(holder) {
                titleView?.text = name
                subscribeClick(categoryContainer, CategoryBindClick(holder, this@apply))
                // The listener here is the holder's, which onCreateViewHolder took from this
                // adapter's; a null id gives category id 0.
                val industryAdapter = BottomSheetSubCategoryAdapter(this@apply.foodMenus, this@apply.id?.toInt() ?: 0, clickListener)
                industryAdapter.apply {
                    subCategoryList?.adapter = this
                }
            }
        }

    }

    /**
     * The second argument is the view type, unused since every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): BottomSheetCategoryViewHolder {
        return BottomSheetCategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_list, parent, false), categories, subCategoryClickListener)
    }


}
