/*
 * Builds the rows of a store filter's brand list. Each row is inflated from its binding, and a
 * BrandCheckedListener made from the new holder is attached to the row's checkbox.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.storeFilterAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.StoreFilterBrandAdapterBinding
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.BrandCheckedListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterBrandListViewHolder

class StoreFilterBrandAdapter : RecyclerView.Adapter<StoreFilterBrandListViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreFilterBrandListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = StoreFilterBrandAdapterBinding.inflate(inflater, parent, false)

        val vh = StoreFilterBrandListViewHolder(binding.root)
        // The listener is attached once, when the holder is created, rather than on every bind. A
        // recycled row therefore keeps the same listener, tied to its own holder.
        binding.brandCheckBox.setOnCheckedChangeListener(BrandCheckedListener(vh))

        return vh
    }

    override fun getItemCount(): Int = 0


    override fun onBindViewHolder(holder: StoreFilterBrandListViewHolder, position: Int) {

    }

}
