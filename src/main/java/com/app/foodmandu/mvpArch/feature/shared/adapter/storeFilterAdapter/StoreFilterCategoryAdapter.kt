/*
 * Shows the categories of a store filter from the list it is given, one row per item. Each holder
 * gets its binding and the category callback when it is created. Click listeners on the arrow and
 * on the name are also set at that point, and binding a row is handed to the holder's
 * bindCategory.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.storeFilterAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.StoreFilterCategoryBinding
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterCategoryClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterCategoryViewHolder

/**
 * The list is held by reference, not copied. If the caller changes this ArrayList, the adapter
 * must be notified before the rows show the change.
 */
class StoreFilterCategoryAdapter (private val storeSubCategoryList : ArrayList<StoreCategoryResponseItem>,
                                  private val categoryCallback:(categoryId: Int?, subCategoryId: Int?) -> Unit
): RecyclerView.Adapter<StoreFilterCategoryViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreFilterCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = StoreFilterCategoryBinding.inflate(inflater, parent, false)

        return StoreFilterCategoryViewHolder(binding.root).also {
            it.binding = binding
            it.onSubCategorySelected = categoryCallback
            // Both listeners are made from the holder, not from a position, so they stay valid
            // when the row is recycled. The only difference between them is the integer passed: 0
            // for the arrow and 1 for the name.
            binding.categoryArrow.setOnClickListener(StoreFilterCategoryClickListener(it, 0))
            binding.categoryName.setOnClickListener(StoreFilterCategoryClickListener(it, 1))
        }
    }

    override fun getItemCount(): Int = storeSubCategoryList.size

    override fun onBindViewHolder(holder: StoreFilterCategoryViewHolder, position: Int) {
        holder.bindCategory(storeSubCategoryList[position])
    }

}
