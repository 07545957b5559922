/*
 * Holds one cart row's views and fills them from a Food in bind. Every view is looked up by id as
 * nullable, because findViewById returns null for ids a given layout lacks, and each use goes
 * through a safe call. bind sets texts, availability styling and the item image, and wires the
 * row, comment, delete, info and name/icon clicks to the supplied listeners. The companion's
 * showNoteDialog is shared with CartItemAdapterNew for showing an item's comment.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.model.listener.OnProductNameClickListener
import com.app.foodmandu.mvpArch.feature.shared.listeners.UpdateItemClickListener
import com.app.foodmandu.util.ImageLoadUtils
import com.app.foodmandu.util.extensions.loadImageWithFallback
import com.app.foodmandu.util.extensions.subscribeClick

class CartItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val nameView: TextView? = view.findViewById(R.id.product_name_fmtv)
    val quantityView: TextView? = view.findViewById(R.id.item_quantity_fmtv)
    val strikeQuantityView: TextView? = view.findViewById(R.id.strike_item_quantity_fmtv)
    val priceView: TextView? = view.findViewById(R.id.item_amount_fmtv)
    val commentIcon: ImageView? = view.findViewById(R.id.cart_item_comment_iv)
    val deleteIcon: ImageView? = view.findViewById(R.id.cart_item_delete_iv)
    val infoIcon: ImageView? = view.findViewById(R.id.cart_item_info_iv)
    val availableLayout: LinearLayout? = view.findViewById(R.id.available_layout)
    val unavailableLayout: TextView? = view.findViewById(R.id.unavailable_ftv)
    val foodImageView: ImageView? = view.findViewById(R.id.cart_item_iv)
    val changedLayout: RelativeLayout? = view.findViewById(R.id.changed_layout)
    val oldQuantityView: TextView? = view.findViewById(R.id.old_quantity_fmtv)
    val changedPriceView: TextView? = view.findViewById(R.id.new_amount_fmtv)
    val descriptionView: TextView? = view.findViewById(R.id.description_fmtv)


    companion object {
        const val NO_POSITION = 0
        // Shows the note in a simple dialog whose only button dismisses it; the note may be null.
        fun showNoteDialog(context: Context, note: String?) {
            AlertDialog.Builder(context)
                .setTitle("Note")
                .setMessage(note)
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }
    }

    /**
     * Routes ImageLoadUtils callbacks: icon clicks send the food's productDeliveryTargetId, and
     * name clicks send the holder's adapter position at click time.
     */
    private class BindNameClickListener(
        private val food: Food,
        private val iconClickListener: OnItemClickListener,
        private val nameClickListener: OnItemClickListener,
        private val cartItemViewHolder: CartItemViewHolder
    ) : OnProductNameClickListener {
        override fun onIconClicked() {
            iconClickListener.onClick(food.productDeliveryTargetId)
        }

        override fun onNameClicked() {
            nameClickListener.onClick(cartItemViewHolder.absoluteAdapterPosition)
        }
    }

    /**
     * The listeners are wired on every bind, so a reused holder always reports the food it
     * currently shows.
     */
    fun bind(
        food: Food,
        context: Context?,
        clickListener: OnItemClickListener,
        deliveryScheduleClickListener: OnItemClickListener,
        listener: UpdateItemClickListener
    ) {
        nameView?.text = food.name
        // The span starts at index 9, after "Quantity ", so only the number is colored. When
        // context is null, the span object passed is null.
        val spannable = SpannableString("Quantity ${food.quantity.toInt()}")
        spannable.setSpan(
            if (context != null && context.resources != null)
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_FF2B09))
            else null,
            9,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // quantityView gets the bare number, while the spanned text goes to strikeQuantityView,
        // which is hidden further down anyway.
        quantityView?.text = "${food.quantity.toInt()}"
        strikeQuantityView?.text = spannable
        
        // The price is only written when a context is present; otherwise the view keeps whatever
        // text it had before.
        context?.apply {
            if (priceView != null) {
                priceView.text =
                    "${getString(R.string.rs)}${String.format("%.2f", food.totalPrice)}"
            }
        }

        commentIcon?.visibility =
            if (food.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
        commentIcon?.setOnClickListener {
            showNoteDialog(context ?: itemView.context, food.comment)
        }

        itemView.setOnClickListener {
            clickListener.onClick(absoluteAdapterPosition)
        }

        // Only an explicit true counts as available, so a null available is styled as unavailable.
        // Strike-through is added with "or" and removed with "and inv", leaving other paint flags
        // untouched, which lets recycled views switch either way.
        if (food.available == true) {
            availableLayout?.visibility = View.VISIBLE
            unavailableLayout?.visibility = View.GONE

            nameView?.apply { paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
            strikeQuantityView?.apply { paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
            priceView?.apply { paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
        } else {
            availableLayout?.visibility = View.GONE
            unavailableLayout?.visibility = View.VISIBLE

            nameView?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            strikeQuantityView?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            priceView?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        }

        strikeQuantityView?.visibility = View.GONE

        // The image is shown only when showItemImage is true; null or false hides it.
        if (food.showItemImage == true) {
            foodImageView?.visibility = View.VISIBLE
            foodImageView.loadImageWithFallback(food.foodImage)
        } else {
            foodImageView?.visibility = View.GONE
        }
        // The delivery-schedule listener handles icon clicks, and clickListener, the same one used
        // for whole-row clicks, handles name clicks.
        ImageLoadUtils.load(
            itemView.context,
            food.name,
            nameView,
            food.deliveryScheduleIcon,
            BindNameClickListener(
                food,
                deliveryScheduleClickListener,
                clickListener,
                this
            )
        )

        // Delete and info pass both the food and the position read at click time to the
        // UpdateItemClickListener.
        deleteIcon.subscribeClick { listener.onDeleteClicked(food, absoluteAdapterPosition) }

        infoIcon.subscribeClick { listener.onInfoClicked(food, absoluteAdapterPosition) }
    }
}
