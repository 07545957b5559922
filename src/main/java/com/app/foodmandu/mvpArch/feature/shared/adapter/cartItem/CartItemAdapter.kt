/*
 * Shows the cart's foods in a RecyclerView and lets the user drag rows to reorder them or swipe a
 * row away. Drag moves swap entries of the caller's foodList in place. A swipe opens a confirm
 * dialog whose handler gets this adapter, the position and 1. The CartItemDelete classes use this
 * adapter's interactor, cartOwnerId, compositeDisposable and foodList. When a delete fails they
 * call restoreItem, which depends on the RecyclerView saved in onAttachedToRecyclerView.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.util.ItemTouchHelperAdapter
import com.app.foodmandu.feature.cart.util.SimpleItemTouchHelperCallback
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.listeners.UpdateItemClickListener
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogInteractor
import com.app.foodmandu.util.Util
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Collections

/**
 * foodList is the caller's own list; moves and successful deletes change it directly rather than a
 * private copy.
 */
class CartItemAdapter(context: Context?, val cartOwnerId: Int?,
                      val foodList: ArrayList<Food>,
                      var emptyCartListener: OnItemClickListener,
                      var infoClickListener: OnItemClickListener,
                      var noteClickListener: OnItemClickListener,
                      private val updateClickListener: UpdateItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {
    val context: Context? = context
    private var recyclerView: RecyclerView? = null
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Public so CartItemDeleteRequest can reach the repository.
     */
    val interactor = EditShoppingCartDialogInteractor()
    /**
     * Passed to the repository along with each delete request.
     */
    val compositeDisposable = CompositeDisposable()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Saved for restoreItem, which rebuilds the touch helper on this view.
        this.recyclerView = recyclerView
        // Each attach creates a new callback and helper, replacing the previous itemTouchHelper.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(this,context)
        this.itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(recyclerView)
    }

    // Asks for confirmation before the swiped item is removed from the cart
    override fun onItemDismiss(position: Int) {
        // The handler gets 1 here, where the checkout adapter passes 0.
        Util.showConfirmDialog(context, context?.getString(R.string.are_you_sure_you_want_to_leave),CartItemDismissHandler(this,position,1))
    }

    override fun onItemMove(initialPosition: Int, finalPosition: Int) {
        // For 0 to 2 the swaps are (0,1) then (1,2), so the item lands at 2 and the rows between
        // move up; for 2 to 0 they are (2,1) then (1,0).
        if (initialPosition < finalPosition) {
            for (i in initialPosition until finalPosition) {
                Collections.swap(foodList, i, i + 1)
            }
        } else {
            for (i in initialPosition downTo finalPosition + 1) {
                Collections.swap(foodList, i, i - 1)
            }
        }
        notifyItemMoved(initialPosition, finalPosition)
    }

    // Undoes a swipe: resets the row and re-attaches the touch helper
    fun restoreItem(position: Int) {
        // Does nothing to alpha when the row is off screen, since the lookup returns null.
        recyclerView?.findViewHolderForAdapterPosition(position)?.itemView?.alpha= 1F
        // The old helper is detached before a new one is attached, so only one helper handles
        // gestures.
        itemTouchHelper?.attachToRecyclerView(null)
        recyclerView?.let { onAttachedToRecyclerView(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_shopping_cart_item, parent, false)
        return CartItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recycled rows may keep a changed alpha, so each bind sets it back to 1.
        holder.itemView.alpha = 1F
        val data: Food = foodList[position]
        val viewHolder = holder as CartItemViewHolder
        viewHolder.bind(data, context,noteClickListener,infoClickListener,updateClickListener)
    }

    override fun getItemCount(): Int {
        return foodList.size
    }

}
