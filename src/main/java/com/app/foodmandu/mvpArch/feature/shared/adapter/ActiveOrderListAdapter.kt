/*
 * Binds each active order to an ItemPendingLayoutBinding row showing vendor name, order number,
 * status text, a status image loaded with Glide and a status badge background. Taps reach
 * itemClickListener two ways: through the lambda handed to each new ActiveOrderViewHolder, and
 * through a listener set on activeOrderLayout at every bind.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ItemPendingLayoutBinding
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.ActiveOrderViewHolder
import com.bumptech.glide.Glide

/**
 * Shows active orders (ActiveOrdersItem entries); a null list counts as empty, and a row tap passes
 * that row's order id, which may be null, to itemClickListener.
 */
class ActiveOrderListAdapter(
    private val items: ArrayList<*>?,
    private val itemClickListener: (Int?) -> Unit
) : RecyclerView.Adapter<ActiveOrderViewHolder>() {

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveOrderViewHolder {
        val binding = ItemPendingLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ActiveOrderViewHolder(binding) { orderId -> itemClickListener(orderId) }
    }

    override fun onBindViewHolder(holder: ActiveOrderViewHolder, position: Int) {
        items?.let {
            // Every non-null element must be an ActiveOrdersItem, because the list is typed
            // ArrayList<*> and this cast throws ClassCastException for any other type.
            val item = it[position] as ActiveOrdersItem?
            holder.amountText.text = item?.vendorName
            // toString on a nullable value gives the text "null" when the item or its order number
            // is null.
            holder.dateText.text = item?.orderNumber.toString()
            val orderStatusText = holder.statusText
            // The badge below matches on the uppercased status, so "Delivered" and "DELIVERED"
            // pick the same background. PICK UP, PROCESSING and PICKED UP share one background,
            // and a null or unlisted status leaves the background as it was.
            orderStatusText.text = item?.orderStatus
            // This listener is set again on each bind, so a recycled holder reports the order id
            // of the row it now shows.
            holder.activeOrderLayout.setOnClickListener { itemClickListener(item?.orderId) }
            // Glide only loads when a status image URL is present; otherwise the layout's placeholder
            // shows again.
            if (!item?.statusImage.isNullOrEmpty()) {
                val statusImage = holder.orderImage
                Glide.with(statusImage.context).load(item?.statusImage).into(statusImage)
            } else {
                // Clearing cancels any request started for a row this holder showed earlier, so
                // that image can't arrive after the placeholder is set.
                Glide.with(holder.orderImage.context).clear(holder.orderImage)
                holder.orderImage.setImageResource(R.drawable.views_placeholder_icon)
            }
            // Status badge background depends on the order status
            when (item?.orderStatus?.uppercase()) {
                "DELIVERED" -> orderStatusText.setBackgroundResource(2131230896)
                "CANCELLED" -> orderStatusText.setBackgroundResource(2131230883)
                "PICK UP" -> orderStatusText.setBackgroundResource(2131230947)
                "PROCESSING" -> orderStatusText.setBackgroundResource(2131230947)
                "AT PICKUP POINT" -> orderStatusText.setBackgroundResource(2131230874)
                "PICKED UP" -> orderStatusText.setBackgroundResource(2131230947)
                "RIDER ASSIGNED" -> orderStatusText.setBackgroundResource(2131230963)
            }
        }
    }

}
