/*
 * Binds a fixed list of payment methods to rows. The list and the selection are set once in the
 * constructor and never change, so a tap only reports the method through onClick and does not
 * redraw which row is selected.
 */
package com.app.foodmandu.mvpArch.feature.cart.paymentBottomSheetFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.ItemPaymentMethodBinding
import com.app.foodmandu.model.checkout.PaymentObj

/** One row per payment method; the selected one is drawn selected. */
class PaymentMethodAdapter(
    private val paymentMethods: List<PaymentObj>,
    private val selected: PaymentObj?,
    private val onClick: (PaymentObj) -> Unit
) : RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val method = paymentMethods[position]
        holder.binding.txtPaymentName.text = method.paymentName
        /**
         * Rows are matched by paymentid, not by object identity, so a different object with the
         * same id still marks the row as selected.
         */
        holder.binding.root.isSelected = method.paymentid == selected?.paymentid
        /**
         * Set again on each bind, which replaces the listener a recycled row had before.
         */
        holder.binding.root.setOnClickListener { onClick(method) }
    }

    override fun getItemCount() = paymentMethods.size
}
