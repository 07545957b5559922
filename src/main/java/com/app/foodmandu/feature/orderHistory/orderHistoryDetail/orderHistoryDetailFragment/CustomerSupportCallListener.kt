/*
 * Starts a call to customer support. Several numbers open a picker, a single number goes straight
 * to the call confirmation, and a null or empty list does nothing.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.DialogUtil

class CustomerSupportCallListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {
        if (fragment.customerSupport?.phone != null && fragment.customerSupport?.phone!=null && !fragment.customerSupport?.phone?.isEmpty()!!) {
            val phone = fragment.customerSupport?.phone

            // For example, two numbers give a size of 2, so the picker opens; one number falls to
            // the branch below.
            if ((if (phone != null) phone.size else 0) > 1) {
                DialogUtil.showPhoneListDialog(fragment.context, phone, PhoneOptionClickListener(phone,fragment))
            } else if (phone != null) {
                // The list is known to be non-empty here, so get(0) is valid; a null first entry
                // shows nothing.
                phone.get(0)?.let { OrderHistoryDetailNewFragment.showCallConfirmation(fragment, it) }
            }
        }
    }
}
