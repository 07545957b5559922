package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.StoreAutoSuggestBinding
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem

class StoreAutoSuggestViewHolder(
    val binding: StoreAutoSuggestBinding,
    val searchDataFunction: (item: Any?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private const val DEFAULT_INDEX = 0

    }
    var item: StoreAutoSuggestItem? = null

    init {
        // Passes the suggestion's current CharSequence rather than item, so the search uses
        // whatever text was last bound to this row.
        binding.suggestionText.setOnClickListener {
            searchDataFunction(binding.tvProductName.text)
        }
    }
}
