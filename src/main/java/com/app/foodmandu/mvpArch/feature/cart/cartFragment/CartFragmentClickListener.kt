/*
 * Its actionId picks what a click does: 0 and 1 set the order type to home delivery or pickup and
 * mirror the choice on the two toggle views, 2 goes back, and any other id opens the delete-cart
 * confirmation handled by CartDeleteConfirmHandler.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.util.Util

class CartFragmentClickListener(val fragment: CartFragment, val actionId: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {

            0 -> {
                // The two toggles always get opposite selected states, driven by the fragment's
                // defaultSelected flag.
                fragment.binding?.homeDelivery?.isSelected = fragment.defaultSelected
                fragment.binding?.takeaway?.isSelected = fragment.defaultSelected.not()
                fragment.orderType = OrderType.HOMEDELIVERY
            }
            1 -> {
                fragment.binding?.takeaway?.isSelected = fragment.defaultSelected
                fragment.binding?.homeDelivery?.isSelected = fragment.defaultSelected.not()
                fragment.orderType = OrderType.PICKUP
            }
            2 -> fragment.activity?.onBackPressed()
            else -> {
                Util.showConfirmDialog(fragment.context, fragment.getString(R.string.delete_cart), CartDeleteConfirmHandler(fragment))
            }
        }
    }
}
