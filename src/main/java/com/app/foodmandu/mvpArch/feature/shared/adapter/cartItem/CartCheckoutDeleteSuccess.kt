/*
 * Handles a successful checkout cart deletion. It closes the progress dialog, tells the user, and
 * drops the food from local storage and from the adapter's list, then announces the cart change
 * through InlineHelpers on the default EventBus.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import com.app.foodmandu.R
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.util.Util
import org.greenrobot.eventbus.EventBus

internal class CartCheckoutDeleteSuccess(
    private val adapter: CartCheckoutItemAdapter,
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
        // position was fixed when the callback was built, so it must still point at this food in
        // foodList.
        adapter.foodList.removeAt(position)
        adapter.notifyDataSetChanged()
        // When the last item is gone, the empty-cart listener is called with position 0.
        if (adapter.foodList.size == 0) {
            adapter.emptyCartListener.onClick(0)
        }
        InlineHelpers.postCartChange(EventBus.getDefault())
    }

}
