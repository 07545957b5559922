/*
 * Binds one filter category: it shows or hides its title and sub-category list and builds a nested
 * vertical list of sub-categories. A pick in that list is stored and reported with the category's
 * id through onSubCategorySelected.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.StoreFilterCategoryBinding
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.mvpArch.feature.shared.adapter.storeFilterAdapter.StoreFilterSubCategoryAdapter

class StoreFilterCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Must be assigned before bindCategory runs, since that method reads it straight away.
     */
    lateinit var binding: StoreFilterCategoryBinding

    var layoutManager: LinearLayoutManager? = null

    lateinit var storeFilterSubCategoryAdapter: StoreFilterSubCategoryAdapter

    var category: StoreCategoryResponseItem? = null

    /**
     * Must be assigned before any sub-category is picked; the adapter callback calls it without a
     * check.
     */
    lateinit var onSubCategorySelected: (
        categoryId: Int?,
        subCategoryId: Int?
    ) -> Unit
    var selectedSubCategoryId: Int? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun bindCategory(category: StoreCategoryResponseItem?) {
        this.category = category
        // The container is visible only for a non-null, non-empty list; null and empty both hide
        // it.
        if (!category?.subcategories.isNullOrEmpty()) {
            binding.subCategoryContainer.visibility = View.VISIBLE
        } else binding.subCategoryContainer.visibility = View.GONE

        // A null category or an empty name hides the title instead of showing blank text.
        val categoryTitle = category?.category ?: ""
        if (categoryTitle.isEmpty()) binding.categoryTitle.visibility = View.GONE
        else {
            binding.categoryTitle.text = categoryTitle
            binding.categoryTitle.visibility = View.VISIBLE
        }

        // A fresh layout manager and adapter are created on every bind, so a reused holder drops
        // the previous category's list.
        layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        val subCategories = this.category?.subcategories
        // The callback reads this.category when it fires, so it reports the category most recently
        // bound to this holder.
        storeFilterSubCategoryAdapter =
            StoreFilterSubCategoryAdapter(subCategoryCallback = {
                selectedSubCategoryId = it?.subCategoryId
                onSubCategorySelected(
                    this.category?.categoryId,
                    selectedSubCategoryId
                )
            }, subCategories)

        binding.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = storeFilterSubCategoryAdapter
        }

    }
}
