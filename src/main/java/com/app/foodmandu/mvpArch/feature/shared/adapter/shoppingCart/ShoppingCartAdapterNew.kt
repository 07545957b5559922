/*
 * Shows the user's saved baskets as a list that can be reordered, with one row per ShoppingCart
 * showing the vendor logo, name, address, total and delivery time. When the adapter is attached to
 * a RecyclerView, it builds an ItemTouchHelper around itself, so drag and swipe gestures come back
 * through onItemMove and onItemDismiss. Those two methods edit shoppingCartList in place and send
 * the matching notify call. The fragment field must be set before rows are bound, or tapping a row
 * does nothing.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.shoppingCart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.util.ItemTouchHelperAdapter
import com.app.foodmandu.feature.cart.util.SimpleItemTouchHelperCallback
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.ShoppingCartViewHolder
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartFragment
import com.app.foodmandu.util.ImageLoadUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.subscribeClick
import java.util.Collections

/**
 * shoppingCartList is kept by reference and changed directly by the move and dismiss handlers, so
 * the caller's list changes along with the rows.
 */
class ShoppingCartAdapterNew(
    private val context: Context,
    val shoppingCartList: ArrayList<ShoppingCart>
) : RecyclerView.Adapter<ShoppingCartViewHolder>(), ItemTouchHelperAdapter {

    companion object

    var recyclerView: RecyclerView? = null
    var fragment: ShoppingCartFragment? = null
    var itemTouchHelper: ItemTouchHelper? = null


    override fun onItemDismiss(position: Int) {
        // The swiped basket is only removed after the user confirms
        Util.showConfirmationDialog(
            context, "Are you sure you want to delete this basket?"
        ) {
            // position is the value captured when the swipe happened, and the list changes only
            // inside the confirm callback, so cancelling leaves the data untouched.
            shoppingCartList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Shifts the item one step at a time by adjacent swaps, so every item in between moves one
        // place. For example, from 1 to 3 swaps (1,2) then (2,3), the item at 1 ends at 3, and the
        // items at 2 and 3 move up one place; from 3 to 1 swaps (3,2) then (2,1).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(shoppingCartList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(shoppingCartList, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView

        // The callback gets this adapter as its ItemTouchHelperAdapter, which is how gestures
        // reach onItemMove and onItemDismiss; swipeFlags is set to 0 before the helper is built
        // from it.
        val callbackHelper = SimpleItemTouchHelperCallback(this, context)
        callbackHelper.swipeFlags = 0

        itemTouchHelper = ItemTouchHelper(callbackHelper)
        itemTouchHelper!!.attachToRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int {
        return shoppingCartList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false)
        return ShoppingCartViewHolder(v)
    }

    override fun onBindViewHolder(holder: ShoppingCartViewHolder, position: Int) {
        if (context != null) {
            val shoppingCart: ShoppingCart? = shoppingCartList[position]
            // The fragment is read once, at bind time, so a row's click handler uses whatever
            // fragment was set when that row was last bound.
            val fragment = this@ShoppingCartAdapterNew.fragment

            ImageLoadUtil.loadImageWithPlaceholder(
                shoppingCart?.vendorLogo, holder.imageView, R.drawable.placeholder_food
            )

            holder.titleView?.text = shoppingCart?.vendorName


            val adI: String? = shoppingCart?.vendorAddress ?: ""
            holder.quantityView?.text = adI

            val itemCount = shoppingCart?.itemCount
            // The price line is written only when both the cart and its itemCount are present. For
            // example, the total label followed by totalPrice 250.5 and itemCount 1 gives "250.50
            // (1 item)", while an itemCount of 3 gives "(3 items)".
            if (shoppingCart != null && itemCount != null) {
                holder.priceView?.text = context.getString(R.string.total) + String.format(
                    "%.2f", shoppingCart.totalPrice
                ) + " (" + itemCount + (if (itemCount > 1) " items" else " item") + ")"
            }

            holder.totalView?.text =
                context.getString(R.string.deliver_at) + shoppingCart?.deliveryHour

            holder.itemView.subscribeClick {
                if (shoppingCart != null) fragment?.handleProductClickItems(shoppingCart)
            }
        }
    }
}
