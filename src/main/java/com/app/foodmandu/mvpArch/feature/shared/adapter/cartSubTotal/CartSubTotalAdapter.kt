/*
 * Shows the checkout price breakdown as a list: one row for each ShoppingCartTotals entry, with
 * the last entry as a footer and, when hasTip is set, a rider-tip row inserted just before the
 * footer. getItemViewType derives each row's kind from its position, onCreateViewHolder inflates
 * the layout for that kind, and onBindViewHolder fills CartTotalVH rows from cartTotals or the
 * CartTipsVH row from tipAmount. Every CartTotalVH that is created overwrites noteDefaultColors.
 * The tips row needs a non-null fragment.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.cart.tips.CartTipsClickListener
import app.listeners.SwitchClickListener

import com.app.foodmandu.R
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH.CartTipsVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH.CartTotalMainVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH.CartTotalVH

class CartSubTotalAdapter(context: Context?,
                          cartTotals: ArrayList<ShoppingCartTotals?>,
			  hasTip :Boolean,
                          defaultTip: String?,
			  fragment:  CartCheckoutFragment?,
			  showRiderTip: Function1<String?, Unit>
)
	: RecyclerView.Adapter<CartTotalMainVH>()
{
	private val showRiderTip: Function1<String?, Unit> = showRiderTip;

	/**
	 * This is read only at bind time, so a new value shows only after the tips row is bound again.
	 */
	var tipAmount: String? = null
	private val isEnabled = true
	private val viewTypeTotal = 1001
	private val viewTypeFooter = 1002
	private val viewTypeDisabled = 1003
	private val viewTypeTips = 1004
	private val viewTypeInfo = 1005
	private val cartTotals: ArrayList<ShoppingCartTotals?> = cartTotals
	private var checkoutFragment: CartCheckoutFragment? = null
	private val hasTip: Boolean = hasTip
	val context: Context? = context
	private val defaultTip: String? = defaultTip
	// The note's colour from a freshly inflated row, restored on rows that are not cancelled tips.
	private var noteDefaultColors: ColorStateList? = null

	init {
		if (fragment != null) {
			checkoutFragment = fragment
		}
	}

	override fun getItemViewType(position: Int): Int {
		// The checks run in order: the last position is the footer, the one before it is tips when
		// hasTip is set, then the INFO code, otherwise a total. With 3 totals and hasTip,
		// itemCount is 4: positions 0 and 1 are totals or info, 2 is tips and 3 is the footer.
		return if (!isEnabled) viewTypeDisabled else if (position == itemCount - 1) viewTypeFooter else if (hasTip && position == itemCount - 2) viewTypeTips else if (cartTotals[position]?.code == "INFO") viewTypeInfo else viewTypeTotal
	}

	override fun getItemCount(): Int {
		// The tips row is the only extra slot; all other rows map one-to-one onto cartTotals.
		return if (hasTip) cartTotals.size + 1 else cartTotals.size
	}

	override fun onBindViewHolder(holder: CartTotalMainVH, position: Int) {
		val cartSubTotalHolder: CartTotalMainVH= holder;
		if (getItemViewType(position) == viewTypeDisabled || getItemViewType(position) == viewTypeFooter || getItemViewType(position) == viewTypeTotal || getItemViewType(position) == viewTypeInfo) {
			val item = cartSubTotalHolder as CartTotalVH
			// With a tips row, the footer at position 3 reads cartTotals[2], the entry the tips
			// row pushed down. Other rows come before the tips row, so their position is already
			// their index.
			val index = if (hasTip && getItemViewType(position) == viewTypeFooter) position - 1 else position
			// A null entry in cartTotals throws here.
			val data: ShoppingCartTotals= cartTotals[index]!!
			item.titleText?.text = data.label;
			var isTip = data.label.contains("RIDER TIP", true)
			// Values containing tbd in any case are shown as they are; all others get the
			// cart_amount_prefix string in front.
			item.valueText?.text =  if(data.value.contains("tbd",true)){
				data.value
			}else{
				String.format(context?.getString(R.string.cart_amount_prefix) + data.value)
			}
			item.totalText?.visibility = View.GONE
			var description = data.description
			// The note shows only when the description is non-null, non-empty and does not contain
			// "null" in any case; a description of "null" hides it.
			if(description == null || description.contains("null",true)){
				item.noteText?.visibility = View.GONE

			}
			else if(description.isNotEmpty()){
				item.noteText?.visibility = View.VISIBLE
				item.noteText?.text =   data.description


			}else{
				item.noteText?.visibility = View.GONE

			}

			// Codes containing TIP_CANCELLED strike through the value and tint the note. Other
			// rows clear the strike flag and restore the default colour, because a recycled view
			// can still carry the previous row's styling.
			if (data.code!=null&&data.code?.contains("TIP_CANCELLED",true) ?: false) {
				if (item.valueText != null) {
					item.valueText!!.paintFlags = item.valueText!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
				}
				item.noteText?.setTextColor(
					ContextCompat.getColor(
						item.itemView.context,
						R.color.tip_cancelled_note
					)
				)
			} else {
				item.valueText?.let { it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
				noteDefaultColors?.let { item.noteText?.setTextColor(it) }
			}
			// The icon and its SwitchClickListener are set only for a non-empty description, and
			// the listener is cleared otherwise so a recycled icon does not keep an older entry.
			if (data.description != null&&!data.description!!.isEmpty()) {
				item.iconImage?.visibility = View.VISIBLE
				item.iconImage?.setOnClickListener(SwitchClickListener(this, data, 9))
			} else {
				item.iconImage?.visibility = View.GONE
				item.iconImage?.setOnClickListener(null)
			}
		}else if (getItemViewType(position) == viewTypeTips) {
			val holder = cartSubTotalHolder as CartTipsVH
			// The tip prefers tipAmount, then defaultTip, then an empty string, and both click
			// listeners get this same value.
			val amount = tipAmount ?: defaultTip ?: ""
			holder.amountText.setOnClickListener(CartTipsClickListener(holder, amount, 0))
			holder.tipIcon.setOnClickListener(CartTipsClickListener(holder, amount, 1))
			// A non-empty amount must parse as a Double. For example, "50" is shown as the
			// rider_tip_added text followed by "50.00".
			if (amount != null && amount.length != 0) {
				holder.amountText.setText(
					holder.itemView.context.getString(R.string.rider_tip_added)+
							" " + String.format("%.2f", amount.toDouble()))
				holder.amountText.setTextColor(holder.itemView.context.getColor(R.color.tip_added_text))
				holder.tipIcon.setImageDrawable(holder.itemView.context.getDrawable(R.drawable.ic_tip_added))
			} else {
				holder.amountText.setText(holder.itemView.context.getString(R.string.add_rider_tip))
				holder.amountText.setTextColor(holder.itemView.context.getColor(R.color.text_action_active))
				holder.tipIcon.setImageDrawable(holder.itemView.context.getDrawable(R.drawable.ic_tip_add))
			}
		}
	}
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartTotalMainVH {
		// The also after the when stores the note colours of each new CartTotalVH, so the most
		// recently created row sets the default.
		return when {
			viewType == viewTypeTotal -> {
				CartTotalVH(
					LayoutInflater.from(parent.context)
						.inflate(R.layout.item_cart_subtotal_total, parent, false)
				)
			}
			viewType == viewTypeFooter -> {
				CartTotalVH(
					LayoutInflater.from(parent.context).inflate(R.layout.item_cart_subtotal_footer, parent, false)
				)
			}
			// checkoutFragment is set only when the constructor got a non-null fragment, and this
			// row asserts that it is there; the lambda passes defaultTip to showRiderTip.
			viewType == viewTypeTips -> {
				CartTipsVH(
					LayoutInflater.from(parent.context)
						.inflate(R.layout.item_cart_subtotal_tip, parent, false)
					, checkoutFragment!!, { showRiderTip(defaultTip) }
				)
			}
			else -> CartTotalVH(
				LayoutInflater.from(parent.context).inflate(
					R.layout.item_cart_subtotal_row,
					parent, false
				)
			)
		}.also { if (it is CartTotalVH) noteDefaultColors = it.noteText.textColors }
	}

}
