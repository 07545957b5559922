/*
 * Shows shopping-cart Food items in a RecyclerView and handles removing them after the user
 * confirms. onBindViewHolder writes the name, the quantity, the price and the comment icon, then
 * restyles rows whose state is "Changed" or "New". Before restyling, it restores the text colors
 * saved in onCreateViewHolder and clears strike-through, so a recycled row drops the previous
 * item's styling. A dismiss opens a confirm dialog and then calls
 * ShoppingCartSyncService.deleteItem. Its ItemDismissSyncListener removes the item locally,
 * reports an empty cart and posts a cart-change event, or restores the row if the sync fails.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.UniversalSearch.postCartChange
import com.app.foodmandu.feature.cart.util.ItemTouchHelperAdapter
import com.app.foodmandu.feature.cart.util.SimpleItemTouchHelperCallback
import com.app.foodmandu.feature.http.ShoppingCartSyncService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.FoodEmptyListener
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.model.listener.OnProductNameClickListener
import com.app.foodmandu.util.ImageLoadUtils
import com.app.foodmandu.util.Util
import org.greenrobot.eventbus.EventBus
import java.util.Collections

/**
 * The items list is shared with the caller and is changed in place by onItemMove and by a
 * successful delete, so the caller sees those changes.
 */
class CartItemAdapterNew(
    val context: Context,
    val items: ArrayList<Food>,
    val title: String,
    val emptyListener: FoodEmptyListener,
    val iconClickListener: OnItemClickListener,
    val nameClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Set only by onAttachedToRecyclerView when compact is false; resetItemView dereferences both
     * fields with !!, so it needs that branch to have run first.
     */
    private var recyclerView: RecyclerView? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Chooses the short row layout, skips the drag/swipe helper and ignores whole-row and name
     * clicks while true.
     */
    private val compact = true
    private var nameDefaultColors: ColorStateList? = null
    private var quantityDefaultColors: ColorStateList? = null
    private var priceDefaultColors: ColorStateList? = null

    /**
     * The food is read only when the user confirms, using the position captured at swipe time;
     * that same position is handed to the sync listener for later removal.
     */
    override fun onItemDismiss(position: Int) {
        Util.showConfirmDialog(
            context,
            context.getString(R.string.delete_question),
            DialogInterface.OnClickListener { _, _ ->
                val food = items[position]
                Util.showLoader(context)
                ShoppingCartSyncService.deleteItem(
                    context,
                    food,
                    ItemDismissSyncListener(this, food, position)
                )
            }
        )
    }

    /**
     * Moves one item by swapping adjacent neighbours. For example, from 1 to 3 swaps (1,2) and
     * then (2,3), so the item lands at 3 and the two items between shift up by one. From 3 to 1
     * swaps (3,2) and then (2,1).
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Brings a dismissed row back to full opacity, then detaches the touch helper and attaches a
     * fresh one through onAttachedToRecyclerView.
     */
    fun resetItemView(position: Int) {
        recyclerView!!.getChildAt(position).alpha = 1.0f
        itemTouchHelper!!.attachToRecyclerView(null)
        onAttachedToRecyclerView(recyclerView!!)
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (!compact) {
            this.recyclerView = recyclerView
            val callback = SimpleItemTouchHelperCallback(this, context)
            itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper!!.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * The quantity text "Quantity N" starts its colored span at index 9, the length of "Quantity "
     * with its space. For quantity 3.0, the text is "Quantity 3" and the span covers just "3".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.alpha = 1f
        val food = items[position]
        val cartItemViewHolder = holder as CartItemViewHolder

        cartItemViewHolder.nameView?.text = food.name

        val spannable = SpannableString("Quantity ${food.quantity.toInt()}")
        val spannableStateQuantity = SpannableString("Quantity ${food.oldQuantity}")
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_FF2B09)),
            9,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        cartItemViewHolder.quantityView?.text = spannable
        // The price is the currency string followed by totalPrice to two decimals, so 12.5 shows
        // as the currency string plus "12.50".
        cartItemViewHolder.priceView?.text =
            "${context.getString(R.string.rs)}${String.format("%.2f", food.totalPrice)}"

        val commentIcon = cartItemViewHolder.commentIcon
        commentIcon?.visibility = if (food.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
        commentIcon?.setOnClickListener {
            CartItemViewHolder.showNoteDialog(context, food.comment)
        }

        // These reset steps run on every bind because holders are reused; without them, purple or
        // red colors and strike-through from a "Changed" row would carry over to the next item.
        cartItemViewHolder.changedLayout?.visibility = View.GONE
        cartItemViewHolder.descriptionView?.visibility = View.GONE
        cartItemViewHolder.nameView?.let { v ->
            nameDefaultColors?.let { v.setTextColor(it) }
            v.paintFlags = v.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        cartItemViewHolder.quantityView?.let { v ->
            quantityDefaultColors?.let { v.setTextColor(it) }
            v.paintFlags = v.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        cartItemViewHolder.priceView?.let { v ->
            priceDefaultColors?.let { v.setTextColor(it) }
            v.paintFlags = v.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // For a "Changed" row, the name is struck through, and price and quantity are recolored
        // purple. Assigning ANTI_ALIAS_FLAG replaces all paint flags, which also clears any strike
        // on quantity and price.
        if (food.state == "Changed") {
            cartItemViewHolder.descriptionView?.visibility = View.VISIBLE
            cartItemViewHolder.descriptionView?.text = food.mDescription
            cartItemViewHolder.descriptionView?.setTextColor(ContextCompat.getColor(context, R.color.gold_FFA800))
            cartItemViewHolder.nameView?.setTextColor(ContextCompat.getColor(context, R.color.purple_2F4B7B))
            cartItemViewHolder.quantityView?.setTextColor(ContextCompat.getColor(context, R.color.purple_2F4B7B))
            cartItemViewHolder.priceView?.setTextColor(ContextCompat.getColor(context, R.color.purple_2F4B7B))
            cartItemViewHolder.nameView?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.purple_2F4B7B)),
                9,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            cartItemViewHolder.quantityView?.text = spannable
            cartItemViewHolder.changedLayout?.visibility = View.GONE
            cartItemViewHolder.quantityView?.paintFlags = Paint.ANTI_ALIAS_FLAG
            cartItemViewHolder.priceView?.paintFlags = Paint.ANTI_ALIAS_FLAG

            // With this exact description, the row shows old and new values side by side.
            // quantityView shows oldQuantity struck through and priceView shows oldAmount struck
            // through. changedPriceView shows the new totalPrice in red, oldQuantityView gets the
            // current-quantity text in red, and the name loses its strike and turns red.
            if (food.mDescription == "Order has been changed.") {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_FF2B09)),
                    9,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableStateQuantity.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.purple_2F4B7B)),
                    9,
                    spannableStateQuantity.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                cartItemViewHolder.quantityView?.text = spannableStateQuantity
                cartItemViewHolder.quantityView?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                cartItemViewHolder.changedLayout?.visibility = View.VISIBLE
                cartItemViewHolder.priceView?.text = "${food.oldAmount}"
                cartItemViewHolder.priceView?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                cartItemViewHolder.changedPriceView?.text = "${food.totalPrice}"
                cartItemViewHolder.changedPriceView?.setTextColor(ContextCompat.getColor(context, R.color.red_FF2B09))
                cartItemViewHolder.oldQuantityView?.text = spannable
                cartItemViewHolder.oldQuantityView?.setTextColor(ContextCompat.getColor(context, R.color.red_FF2B09))
                cartItemViewHolder.nameView?.setTextColor(ContextCompat.getColor(context, R.color.red_FF2B09))
                cartItemViewHolder.nameView?.paintFlags = Paint.ANTI_ALIAS_FLAG
            }

        } else if (food.state == "New") {
            cartItemViewHolder.descriptionView?.visibility = View.VISIBLE
            cartItemViewHolder.descriptionView?.text = food.mDescription
            cartItemViewHolder.descriptionView?.setTextColor(ContextCompat.getColor(context, R.color.green_15CF00))
            cartItemViewHolder.changedLayout?.visibility = View.GONE
        }

        // The click reads absoluteAdapterPosition when it happens rather than the bind-time
        // position, so it stays right after moves or removals.
        if (!compact)
            cartItemViewHolder.itemView.setOnClickListener {
                nameClickListener.onClick(holder.absoluteAdapterPosition)
            }
        // ImageLoadUtils gets the name view, the delivery schedule icon and a listener that routes
        // icon clicks and name clicks back through this adapter.
        ImageLoadUtils.load(
            holder.itemView.context,
            food.name,
            cartItemViewHolder.nameView,
            food.deliveryScheduleIcon,
            AdapterNameClickListener(this, food, holder)
        )
    }

    /**
     * Both branches pass the new holder through rememberDefaultColors, so the saved defaults come
     * from whichever holder was inflated most recently.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (compact) {
            return rememberDefaultColors(CartItemViewHolder(
                inflater.inflate(
                    R.layout.item_cart_short,
                    parent,
                    false
                )
            ))
        }
        return rememberDefaultColors(CartItemViewHolder(
            inflater.inflate(
                R.layout.item_cart,
                parent,
                false
            )
        ))
    }

    /**
     * Each call overwrites the three saved ColorStateLists; onBindViewHolder reapplies them only
     * when they are non-null.
     */
    private fun rememberDefaultColors(holder: CartItemViewHolder): CartItemViewHolder {
        nameDefaultColors = holder.nameView?.textColors
        quantityDefaultColors = holder.quantityView?.textColors
        priceDefaultColors = holder.priceView?.textColors
        return holder
    }

    /**
     * Forwards icon clicks with the food's productDeliveryTargetId. Name clicks are forwarded only
     * when compact is false, using the holder's position at click time.
     */
    inner class AdapterNameClickListener(
        private val adapter: CartItemAdapterNew,
        private val food: Food,
        private val holder: RecyclerView.ViewHolder
    ) : OnProductNameClickListener {
        override fun onIconClicked() {
            adapter.iconClickListener?.onClick(food.productDeliveryTargetId)
        }

        override fun onNameClicked() {
            if (!adapter.compact) {
                val index = (holder as CartItemViewHolder).absoluteAdapterPosition
                adapter.nameClickListener?.onClick(index)
            }
        }

    }

    /**
     * Receives the result of the server-side delete that onItemDismiss started; position is the
     * index captured when the row was dismissed.
     */
    inner class ItemDismissSyncListener(
        private val adapter: CartItemAdapterNew,
        private val food: Food,
        private val position: Int
    ) :
        ShoppingCartSyncService.ShoppingCartSyncListener {

        /**
         * On success, the loader is hidden, a toast is shown and the stored record is deleted by
         * foodId. The list entry is removed at the saved index and all rows are rebound. When the
         * list becomes empty, emptyListener is told; then a cart change is posted on the default
         * EventBus.
         */
        override fun onSyncSuccess(message: Int) {
            Util.hideLoader()
            Util.showToast(
                adapter.context,
                "${food.name}${adapter.context.getString(R.string.removed_from_cart)}"
            )
            Food.deleteByItemId(food.foodId)
            adapter.items.removeAt(position)
            adapter.notifyDataSetChanged()
            if (adapter.items.size == 0) {
                adapter.emptyListener.isCartEmpty()
            }
            EventBus.getDefault().postCartChange()
        }

        override fun onServiceUnavailable(message: String) {
            throw IllegalStateException(message)
        }

        /**
         * On failure, the row is restored and the touch helper reattached, so the item stays in
         * the list.
         */
        override fun onSyncError(code: Int, message: String) {
            adapter.resetItemView(position)
            Util.hideLoader()
        }
    }

}
