/*
 * Builds delivery address rows by inflating ItemsDeliveryBinding and wrapping the inflated view in
 * a DeliveryAddressViewHolder.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.deliveryAddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.ItemsDeliveryBinding
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.DeliveryAddressViewHolder

class DeliveryAddressListAdapter : RecyclerView.Adapter<DeliveryAddressViewHolder>() {

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Only the root view goes to the holder. The binding object is not kept after this call.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): DeliveryAddressViewHolder =
        DeliveryAddressViewHolder(
            ItemsDeliveryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )

    override fun onBindViewHolder(holder: DeliveryAddressViewHolder, position: Int) {
        TODO("Not yet implemented")
    }
}
