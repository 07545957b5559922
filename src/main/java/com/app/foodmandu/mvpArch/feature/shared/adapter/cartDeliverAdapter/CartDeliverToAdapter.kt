/*
 * Backs the manage-delivery-address list: saved addresses are shown as rows plus one trailing add
 * row, with drag reordering, a tappable selection and an edit-mode flag passed into every row
 * bind. The initial selection is the first address flagged isDefault, or index 0 when none is.
 * Taps store the row's current index, rebind all rows and hand the address to setAddressData.
 * Drags rearrange the shared userAddressDetails list in place and keep selectedPosition on the
 * same address, and dismissals go to the fragment's confirmDeleteAddress. The ItemTouchHelper is
 * created on attach, so resetDraggedItem needs that to have happened first.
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
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToAddVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToViewHolder
import java.util.Collections

class CartDeliverToAdapter(
    private val context: Context,
    private val userAddressDetails: ArrayList<UserAddressDetail>,
    private val fragment: ManageDeliveryAddressFragment,
    private val setAddressData: (UserAddressDetail) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {
    /**
     * Only read in onBindViewHolder, so a change shows up on rows only as they are next bound.
     */
    private var isEditMode = false
    private var selectedPosition: Int? =  0 // Default selected
    private var recyclerView: RecyclerView? = null
    private var itemTouchHelper: ItemTouchHelper? = null // Declare the ItemTouchHelper

    override fun onItemDismiss(position: Int) {
        fragment.confirmDeleteAddress(position)
    }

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
        // Example with four items: moving 3 to 1 turns a selection of 2 into 3 and a selection of
        // 3 into 1. The explicit direction checks keep the two shifting ranges from overlapping.
        selectedPosition = selectedPosition?.let { sel ->
            when {
                sel == fromPosition -> toPosition
                fromPosition < toPosition && sel in (fromPosition + 1)..toPosition -> sel - 1
                fromPosition > toPosition && sel in toPosition until fromPosition -> sel + 1
                else -> sel
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Does not notify the adapter; the caller has to trigger a rebind before visible rows pick up
     * the new mode.
     */
    fun setEditMode(editMode: Boolean) {
        isEditMode = editMode
    }

    /**
     * The view and the helper are both read with !!, so this throws if onAttachedToRecyclerView
     * has not run. Calling onAttachedToRecyclerView again builds a fresh helper.
     */
    fun resetDraggedItem(position: Int) {
        // Restore the view's alpha and reattach the ItemTouchHelper
        recyclerView?.getChildAt(position)?.alpha = 1.0f
        itemTouchHelper!!.attachToRecyclerView(null)
        onAttachedToRecyclerView(recyclerView!!)
    }


    /**
     * Runs after the property initializers and overrides the 0 set above. With [A, B(default),
     * C(default)] the selection becomes 1, because the loop stops at the first match.
     */
    init {
        selectedPosition = 0
        for (i in userAddressDetails.indices) {
            if (userAddressDetails[i].isDefault) {
                selectedPosition = i
                break
            }
        }
    }

    override fun getItemCount() = userAddressDetails.size + 1
    /**
     * The trailing row, whose index equals the list size, is type 1; every address row is type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == userAddressDetails.size -> 1
            else -> 0 // Normal mode item
        }
    }

    /**
     * Each call builds a new callback given this adapter, sets its swipeFlags to 0, attaches a new
     * helper and remembers the view for resetDraggedItem.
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
            0,2 -> {
                val address = userAddressDetails[position]
                holder.itemView.alpha = 1.0f
                // The holder receives isEditMode, its own row index and the selection (0 when
                // null).
                val viewHolder = holder as CartDeliverToViewHolder
                viewHolder.bind(
                    isEditMode,
                    address,
                    fragment,
                    position,
                    selectedPosition ?: 0
                )

                viewHolder.itemView.setOnClickListener {
                    // Reads adapterPosition at click time because moves do not rebind rows.
                    // notifyDataSetChanged then redraws every row against the new selection.
                    selectedPosition = holder.adapterPosition
                    notifyDataSetChanged()
                    setAddressData(address)
                }
            }
            1,3 -> {
            holder.itemView.setOnClickListener {
                    // Add address button
                }
            }
        }
    }


    /**
     * Any unknown view type falls back to the manage-address layout with the add-row holder.
     */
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
                // Use an alternative layout for viewType 2
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checkout_deliver_address, parent, false)
                CartDeliverToViewHolder(view)
            }
            else -> {
                // Default case, handles other unknown viewTypes
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manage_delivery_address, parent, false)
                CartDeliverToAddVH(view)
            }
        }
    }

}
