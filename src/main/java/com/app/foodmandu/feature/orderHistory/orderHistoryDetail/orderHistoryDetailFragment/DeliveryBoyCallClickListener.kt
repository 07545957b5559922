/*
 * Starts a call to the rider in the current order status. Several numbers open a picker, one
 * number goes to the call confirmation, and a missing rider or empty list is ignored.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.DialogUtil

class DeliveryBoyCallClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {
        if (fragment.orderStatus?.deliveryBoy != null && fragment.orderStatus?.deliveryBoy?.phone != null && !fragment.orderStatus?.deliveryBoy?.phone?.isEmpty()!! ) {
            val deliveryPhoneList = fragment.orderStatus?.deliveryBoy?.phone
            if ((deliveryPhoneList?.size ?: 0) > 1) {
                // Passing the fragment first selects PhoneOptionClickListener's rider constructor,
                // which sets forDeliveryBoy.
                DialogUtil.showPhoneListDialog(fragment.context, deliveryPhoneList, PhoneOptionClickListener(fragment, deliveryPhoneList))
            }
            else {
                // The list is non-empty here, so its first entry is passed on as text.
                OrderHistoryDetailNewFragment.showCallConfirmation(fragment,(deliveryPhoneList?.get(0) ?: 0).toString())
            }
        }
    }
}
