/*
 * Fills one sub-category header with its name and description. The description line is hidden only
 * when the description is an empty string.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.AdapterStoreSubcategoriesBinding
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.show

class SubCategoryListRevampViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: AdapterStoreSubcategoriesBinding
    fun bindItem(data: StoreProductsItem?) {
        binding.nameText.text = data?.subCategoryName
        val description = data?.subCategoryDesc
        // A null description does not hide the line: it falls to the else branch, so the text is
        // set to null and the line stays shown. Only "" hides it.
        if (description != null && description.isEmpty()) hide(binding.titleText)
        else {
            binding.titleText.text = description
            show(binding.titleText)
        }
    }
}
