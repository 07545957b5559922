/*
 * Shows each food menu of one category as a row with the food's name and wires each row's click,
 * with the category id and menu item, through subscribeClick.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.bottomSheetCategoryList

import com.app.foodmandu.model.listener.OnCategoryBottomSheetClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.util.extensions.subscribeClick

class BottomSheetSubCategoryAdapter(val foodMenus: ArrayList<FoodMenu>?, val categoryId: Int?, val clickListener: OnCategoryBottomSheetClickListener?) : RecyclerView.Adapter<BottomSheetSubCategoryViewHolder>() {

    override fun getItemCount(): Int {
        return foodMenus?.size ?: 0
    }

    override fun onBindViewHolder(holder: BottomSheetSubCategoryViewHolder, position: Int) {
        // A null element leaves the name text null.
        val item = foodMenus?.get(position)
        holder.nameView?.text = item?.food?.name
        subscribeClick(holder.itemView, SubCategoryItemClick(holder, categoryId, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): BottomSheetSubCategoryViewHolder {
        // The listener goes into each holder; the second argument is the view type, unused.
        return BottomSheetSubCategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sub_category_list, parent, false), clickListener)
    }


}
