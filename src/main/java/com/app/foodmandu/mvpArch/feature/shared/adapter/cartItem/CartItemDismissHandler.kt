/*
 * Acts on the answer from a remove-item dialog for one row of one of three cart adapters, chosen
 * by mode: 0 for CartCheckoutItemAdapter, 1 for CartItemAdapter, and any other value for
 * CartItemAdapterNew. For modes 0 and 1 a Single runs AuthorizationHeaderOnSubscribe with the
 * adapter's context, flat-maps its result into a delete request for the item, and delivers success
 * or error on the main thread. The other mode calls ShoppingCartSyncService.deleteCartItem and
 * updates the list in its callback. The adapter and position are fixed at construction, so each
 * handler serves one row.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.os.Handler
import android.os.Message

import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.AuthorizationHeaderOnSubscribe

import com.app.foodmandu.feature.http.ShoppingCartSyncService
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.repository.Function1Adapter
import com.app.foodmandu.util.extensions.observeOnMain

import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap

// Handles the answer to the remove-item dialog: "Yes" removes the item, anything else restores the row.
class CartItemDismissHandler(private val adapter: RecyclerView.Adapter<*>, private val position: Int, private val mode: Int) :
    Handler.Callback {
    /**
     * msg.obj must be a String, and any value other than exactly "Yes" counts as declining. The
     * method always returns false, so the Handler's own handleMessage still runs afterwards.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (mode) {
            0 -> {
                // A mode that does not match the adapter's real type throws ClassCastException
                // here.
                adapter as CartCheckoutItemAdapter
                if (msg.obj as String == "Yes") {
                    // The item is read when the answer arrives, so position must still be a valid
                    // index into foodList.
                    val item = adapter.foodList[position]
                    val single = SingleFlatMap(
                        SingleCreate(AuthorizationHeaderOnSubscribe(adapter.context)),
                        Function1Adapter(CartCheckoutDeleteRequest(adapter, item), 14)
                    ).observeOnMain()
                    // When observeOnMain returns null nothing is subscribed and neither callback
                    // runs.
                    if (single != null) {
                        val observer = ConsumerSingleObserver(
                            Function1Adapter(CartCheckoutDeleteSuccess(adapter, item, position), 15),
                            Function1Adapter(CartCheckoutDeleteError(adapter, position), 16)
                        )
                        single.subscribe(observer)
                        // Kept in the adapter's disposables next to its other subscriptions.
                        adapter.compositeDisposable.add(observer)
                    }
                } else {
                    // Declining redraws every row and asks the adapter to bring back the row at
                    // position.
                    adapter.notifyDataSetChanged()
                    adapter.restoreItem(position)
                }
            }
            1 -> {
                adapter as CartItemAdapter
                if (msg.obj as String == "Yes") {
                    val item = adapter.foodList[position]
                    val single = SingleFlatMap(
                        SingleCreate(AuthorizationHeaderOnSubscribe(adapter.context)),
                        Function1Adapter(CartItemDeleteRequest(adapter, item), 17)
                    ).observeOnMain()
                    if (single != null) {
                        val observer = ConsumerSingleObserver(
                            Function1Adapter(CartItemDeleteSuccess(adapter, item, position), 18),
                            Function1Adapter(CartItemDeleteError(adapter, position), 19)
                        )
                        single.subscribe(observer)
                        adapter.compositeDisposable.add(observer)
                    }
                } else {
                    //reset prev state
                    adapter.notifyDataSetChanged()
                    adapter.restoreItem(position)
                }
            }
            else -> {
                adapter as CartItemAdapterNew
                if (msg.obj as String == "Yes") {
                    // In this mode the row comes from items and is cast to Food, so a non-Food
                    // entry at position throws.
                    val food = adapter.items[position] as Food
                    val foodCart: CartItem = CartItem.getCartByProductId(food.foodId)
                    // The cart entry is looked up by the food's id, and its shoppingCartItemId is
                    // cast to Number and converted to the Int that is sent as the id to delete.
                    val productId: Int = (foodCart.shoppingCartItemId as Number).toInt()
                    ShoppingCartSyncService.deleteCartItem(
                        adapter.title,
                        productId
                    ) { isAdded, msg, shoppingCartItemId ->
                        // Removed: the row goes, and the empty listener hears when none is left.
                        if (!isAdded) {
                            // This removes at the position captured at construction, after the
                            // service call has answered.
                            adapter.items.removeAt(position)
                            adapter.notifyDataSetChanged()
                            if (adapter.items.isEmpty()) adapter.emptyListener.isCartEmpty()
                        }
                        // When isAdded is true the row is restored the same way as when the
                        // dialog is declined.
                        if (isAdded) {
                            //reset prev state
                            adapter.notifyDataSetChanged()
                            adapter.resetItemView(position)
                        }
                    }
                } else {
                    //reset prev state
                    adapter.notifyDataSetChanged()
                    adapter.resetItemView(position)
                }
            }
        }
        return false
    }

}
