/*
 * Drives the checkout address picker: each saved address is a selectable row, and one extra
 * trailing row opens the add-address option. Tapping a row stores its index in selectedPosition,
 * rebinds every row with the new selection and passes the address to setAddressData. Drags go
 * through onItemMove, which rearranges the shared userAddressDetails list in place and shifts
 * selectedPosition so it stays on the same address. Dismissals are handed to the fragment's
 * confirmDeleteAddress. The ItemTouchHelper is built when the adapter attaches, so
 * resetDraggedItem depends on that having happened first.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.util.ItemTouchHelperAdapter
import com.app.foodmandu.feature.cart.util.SimpleItemTouchHelperCallback
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutOptionClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToAddVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToViewHolder
import com.app.foodmandu.util.extensions.setClickListener
import java.util.Collections

class CartCheckoutDeliverToAdapter(
    private val context: Context,
    private val userAddressDetails: ArrayList<UserAddressDetail>,
    private val fragment: CartCheckoutFragment,
    initialSelectedPosition: Int, // Allow external control of initial selection
    private val setAddressData: (UserAddressDetail) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {
    /**
     * Public and nullable; while it is null, rows are bound as if index 0 were selected.
     */
    var selectedPosition: Int? = initialSelectedPosition
    private var recyclerView: RecyclerView? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private val isCheckoutMode = true // Flag for checkout mode

    override fun onItemDismiss(position: Int) {
        fragment.confirmDeleteAddress(position)
    }

    /**
     * Moves the item one slot at a time with adjacent swaps, so every row between the two
     * positions shifts one step toward the gap. Example: moving 0 to 2 on [A, B, C] swaps 0/1 and
     * then 1/2, giving [B, C, A].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Swap the positions of the items
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(userAddressDetails, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(userAddressDetails, i, i - 1)
            }
        }
        // Keep the selection on the same address after it or its neighbours shift.
        selectedPosition = selectedPosition?.let { sel ->
            when (sel) {
                // Example: moving 1 to 3 turns a selection of 1 into 3 and lowers a selection of 2
                // or 3 by one. Moving 3 to 1 raises a selection of 1 or 2 by one. For a given
                // direction only one of the two ranges is non-empty.
                fromPosition -> toPosition
                in fromPosition + 1..toPosition -> sel - 1
                in toPosition until fromPosition -> sel + 1
                else -> sel
            }
        }
        // Only announces the move and does not rebind rows, which is why the click handler reads
        // adapterPosition rather than the bound position.
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Both the view and the helper are read with !!, so this throws if onAttachedToRecyclerView
     * has not run yet. Calling onAttachedToRecyclerView again replaces the helper with a newly
     * built one.
     */
    fun resetDraggedItem(position: Int) {
        // Restore the view's alpha and reattach the ItemTouchHelper
        recyclerView?.getChildAt(position)?.alpha = 1.0f
        itemTouchHelper!!.attachToRecyclerView(null)
        onAttachedToRecyclerView(recyclerView!!)
    }


    /**
     * The extra slot is the trailing add-address row, so an empty list still shows one row.
     */
    override fun getItemCount() = userAddressDetails.size + 1

    override fun getItemViewType(position: Int): Int {
        // isCheckoutMode is fixed at true, so addresses get type 2 and the trailing row gets type
        // 3; types 0 and 1 belong to the other branch.
        return if (isCheckoutMode) {
            // In checkout mode, show only items and add button
            when {
                position == userAddressDetails.size -> 3 // Add button
                else -> 2 // Address item
            }
        } else {
            if (position == userAddressDetails.size) 1 else 0
        }
    }

    /**
     * Remembers the view for resetDraggedItem and attaches a new ItemTouchHelper whose callback is
     * given this adapter, with that callback's swipeFlags set to 0.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        val callback = SimpleItemTouchHelperCallback(this, context)
        callback.swipeFlags = 0
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0, 2 -> {
                val address = userAddressDetails[position]
                holder.itemView.alpha = 1.0f
                // bind receives the row's own index together with the selected index (0 when
                // null).
                val viewHolder = holder as CartDeliverToViewHolder

                // Bind the address data
                viewHolder.bind(
                    false,
                    address,
                    fragment,
                    position,
                    selectedPosition ?: 0
                )

                viewHolder.itemView.setOnClickListener {
                    // Reads adapterPosition at click time because moves do not rebind rows, so the
                    // bound position can be stale. notifyDataSetChanged then rebinds every row so
                    // each one sees the new selection.
                    selectedPosition = holder.adapterPosition
                    notifyDataSetChanged()
                    setAddressData(address)
                }
            }
            1, 3 -> {
                // Both add-row types share one listener that forwards the click to the fragment.
                holder.itemView.setClickListener(CartCheckoutOptionClickListener(fragment))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_deliver_address, parent, false)
                CartDeliverToViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manage_delivery_address, parent, false)
                CartDeliverToAddVH(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checkout_deliver_address, parent, false)
                CartDeliverToViewHolder(view)
            }
            3 -> {
                // Add button
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checkout_add_address, parent, false)
                CartDeliverToAddVH(view)
            }
            else -> {
                // Default case
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checkout_add_address, parent, false)
                // Any unknown type falls back to the checkout add-address layout.
                CartDeliverToAddVH(view)
            }
        }
    }
}
