/*
 * Acts on a confirmation reply for a delete request, where msg.obj must be a String and context
 * must be the screen object that caseId selects, or the casts throw ClassCastException. Case 0
 * works on a shopping cart adapter, case 1 on the checkout fragment, and every other id on the
 * delivery address fragment. Only the exact string "Yes" counts as consent; any other reply takes
 * the decline path. Deletions are handed to the presenter's ifViewAttached as action objects, with
 * position indexing the list of that screen.
 */
package app.callback

import android.os.Handler
import android.os.Message
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.DeleteAddressAction
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.DeleteUserAddressAction
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.shoppingCart.ShoppingCartAdapterNew
import com.app.foodmandu.mvpArch.feature.shoppingCart.DeleteCartsViewAction
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartPresenter
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.util.Util

/**
 * position is an index into the screen's own list: carts, checkout addresses or saved addresses.
 */
class MessageHandler (val context: Any, val position: Int, val caseId: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (caseId) {

            0 ->{
                val adapter: ShoppingCartAdapterNew = context as ShoppingCartAdapterNew
                val reply: String = msg.obj as String

                if (reply == "Yes") {
                    val shoppingCart = adapter.shoppingCartList[position]
                    // The id is turned into a string here because DeleteCartsViewAction receives
                    // it as text.
                    val s = shoppingCart?.shoppingCartId.toString()
                    val fragment = adapter.fragment
                    // With no fragment, neither a progress dialog nor a deletion takes place.
                    if (fragment != null) {
                        Util.showProgressDialog(fragment.context, "")
                        val presenterDelete = fragment.presenter as ShoppingCartPresenter
                        presenterDelete.ifViewAttached(DeleteCartsViewAction(presenterDelete, s))
                    }
                } else {
                    // On decline, the list is redrawn and the faded row gets full opacity back, so
                    // the swiped cart stays visible.
                    adapter.notifyDataSetChanged()
                    val view = adapter.recyclerView?.getChildAt(position)
                    view?.alpha = 1f
                    // phủ nhận swipe
                    adapter.itemTouchHelper?.attachToRecyclerView(null)
                    // onAttachedToRecyclerView is run again with the same RecyclerView after the
                    // touch helper is detached.
                    adapter.recyclerView?.let { adapter.onAttachedToRecyclerView(it) }

                }
            }

            1 -> {
                val fragment: CartCheckoutFragment = context as CartCheckoutFragment
                val reply = msg.obj as String
                if (reply == "Yes") {
                    Util.showProgressDialog(fragment.context, "Deleting...")
                    val presenter = fragment.presenter as CartCheckoutPresenter?
                    if (presenter != null) {
                        val addressDetail = fragment.addresses[position]
                        val addressId = addressDetail.shippingAddressId
                        // position travels with the address id, so the action knows which row it
                        // removed.
                        presenter.ifViewAttached(DeleteAddressAction(presenter, addressId, position))
                    }
                } else {
                    val m_adapter: CartCheckoutDeliverToAdapter? = fragment.deliverToAdapter
                    if (m_adapter != null) {
                        // On decline, the dragged checkout row is put back at its position.
                        m_adapter.resetDraggedItem(position)
                    }
                }
            }

            else -> {
                val frag: ManageDeliveryAddressFragment = context as ManageDeliveryAddressFragment
                // selectedPosition is set for both replies, before the reply is checked.
                frag.selectedPosition = position
                val reply: String = msg.obj as String
                if (reply == "Yes") {
                    val presenter: ManageDeliveryAddressPresenter = frag.presenter as ManageDeliveryAddressPresenter
                    val shippingAddressId: String = frag.addresses[position].shippingAddressId
                    presenter.ifViewAttached(DeleteUserAddressAction(presenter, shippingAddressId))
                }
                // The list is refreshed whatever the reply was, but only when both the binding and
                // its adapter exist.
                if (frag.binding != null) {
                    if (frag.binding!!.recyclerView.adapter != null) {
                        frag.binding!!.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }
}
