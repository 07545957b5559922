/*
 * Handles a successful cart deletion from CartItemAdapter. It closes the progress dialog, shows a
 * toast, and removes the food from local storage and from the adapter's list. It then sets refresh
 * flags on the store menu screens and posts two cart events on the default EventBus.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.event.CartDeleteEvent
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.util.Util
import org.greenrobot.eventbus.EventBus

internal class CartItemDeleteSuccess(
    private val adapter: CartItemAdapter,
    private val food: Food,
    private val position: Int
) : (List<ShoppingCart>) -> Unit {

    override fun invoke(list: List<ShoppingCart>) {
        Util.hideProgressDialog()
        Util.showToast(
            adapter.context,
            food.name + adapter.context?.getString(R.string.successfully_removed_from_cart)
        )
        Food.deleteByItemId(food.foodId)
        // position was captured when the callback was created, so it must still match this food in
        // foodList.
        adapter.foodList.removeAt(position)
        adapter.notifyDataSetChanged()
        // Once the list is empty, the empty-cart listener is called with 0.
        if (adapter.foodList.size == 0) {
            adapter.emptyCartListener.onClick(0)
        }
        // Static flags on the store menu and favourites fragments are set here, outside the
        // adapter.
        StoreMenuFragment.reloadOnResume = true
        StoreMenuFavouriteFragment.needsRefresh = true
        // A general cart change event and a separate deletion event are both posted, in that
        // order.
        EventBus.getDefault().post(CartChangeEvent())
        EventBus.getDefault().post(CartDeleteEvent())
    }

}
