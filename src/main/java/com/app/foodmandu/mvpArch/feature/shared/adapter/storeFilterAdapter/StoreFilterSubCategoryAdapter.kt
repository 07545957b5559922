/*
 * Shows the sub-categories of a store filter, treating a null list as empty. At creation each
 * holder gets its binding, the item callback and a root click listener. Each bind stores the
 * current item on the holder and shows or hides its label.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.storeFilterAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.StoreFilterSubCategoryBinding
import com.app.foodmandu.model.restaurant.storeCategory.SubcategoriesItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.FilterClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterSubCategoryViewHolder

class StoreFilterSubCategoryAdapter(private val subCategoryCallback: (subCategoryItem : SubcategoriesItem?) -> Unit,
                                    private val subCategories: List<SubcategoriesItem>?): RecyclerView.Adapter<StoreFilterSubCategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreFilterSubCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = StoreFilterSubCategoryBinding.inflate(inflater, parent, false)

        return StoreFilterSubCategoryViewHolder(binding.root).also {
            it.binding = binding
            it.onItemClick = subCategoryCallback
            binding.root.setOnClickListener(FilterClickListener(it, 1))
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no bind is ever asked for it.
        return subCategories?.size?:0
    }

    override fun onBindViewHolder(holder: StoreFilterSubCategoryViewHolder, position: Int) {
        val subCategoryItem = subCategories?.get(position)

        // This is set on every bind, null included, so the holder always refers to the item now in
        // this position.
        holder.subCategory = subCategoryItem

        val binding = holder.binding
        val name = subCategoryItem?.name

        // The label is hidden when the item or its name is null, or when the name is empty. For
        // example, "" gives GONE and "Snacks" sets the text and gives VISIBLE. Old text is not
        // cleared when the label is hidden.
        if (subCategoryItem == null || name == null) {
            binding.subCategoryText.visibility = View.GONE
        } else {
            if (name.isEmpty()) {
                binding.subCategoryText.visibility = View.GONE
            } else {
                binding.subCategoryText.text = name
                // VISIBLE is set explicitly because a recycled row may still be GONE from an
                // earlier bind.
                binding.subCategoryText.visibility = View.VISIBLE

            }
        }
    }
}
