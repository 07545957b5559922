/*
 * Lists product-name suggestions for a store search, one row per StoreAutoSuggestItem. A null list
 * shows zero rows. A tapped row's text is handed to onItemClick as a String.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.storeAutoSuggestAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.StoreAutoSuggestBinding
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreAutoSuggestViewHolder

class StoreAutoSuggestAdapter(val items: ArrayList<StoreAutoSuggestItem>?, val onItemClick: (String?) -> Unit) : RecyclerView.Adapter<StoreAutoSuggestViewHolder>()
{
    override fun getItemCount(): Int  {
        return items?.size ?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreAutoSuggestViewHolder {
        val binding = StoreAutoSuggestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder reports the tapped text, which is converted with toString before it is
        // forwarded; a null value stays null rather than becoming a string.
        return StoreAutoSuggestViewHolder(binding) { text -> onItemClick(text?.toString()) }
    }

    override fun onBindViewHolder(holder: StoreAutoSuggestViewHolder, pos: Int) {
        items?.let {
            // The item is stored on the holder as well as shown, so the holder keeps the entry it
            // is currently bound to.
            val item: StoreAutoSuggestItem? = it[pos]
            holder.item = item
            holder.binding.tvProductName.text = item?.productName
        }
    }
}
