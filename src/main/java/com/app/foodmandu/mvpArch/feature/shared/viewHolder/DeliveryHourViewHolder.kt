/*
 * Keeps a delivery-hour row's binding and a Context together for the adapter that fills them; the
 * holder defines no behaviour itself.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.databinding.AdapterDeliveryHourBinding

class DeliveryHourViewHolder constructor(
        val binding: AdapterDeliveryHourBinding,
        val context: Context
) : RecyclerView.ViewHolder(binding.root) {

}
