/*
 * Holds one sub-category row's binding, its item and the click hook set by the adapter.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.StoreFilterSubCategoryBinding
import com.app.foodmandu.model.restaurant.storeCategory.SubcategoriesItem

class StoreFilterSubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var subCategory: SubcategoriesItem? = null
    /**
     * Null until the adapter assigns it.
     */
    var onItemClick: ((subCategory: SubcategoriesItem?) -> Unit)? = null
    lateinit var binding: StoreFilterSubCategoryBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
