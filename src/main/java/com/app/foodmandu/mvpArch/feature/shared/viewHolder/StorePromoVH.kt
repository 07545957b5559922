package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.AdapterStoreBannerBinding

/**
 * totalItems is fixed when the holder is built and is never updated.
 */
class StorePromoVH(val binding: AdapterStoreBannerBinding, val totalItems: Int) :
    RecyclerView.ViewHolder(binding.root)
