/*
 * Handles a pick from a phone-number list dialog and passes the chosen number to the fragment's
 * call confirmation. One class serves both the customer-support list and the rider list, and the
 * constructor used decides which.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.listener.OnViewClickListener

class PhoneOptionClickListener : OnViewClickListener {

    private val fragment: OrderHistoryDetailNewFragment
    private val options: List<String?>?
    private val forDeliveryBoy: Boolean

    /** Used for Customer support.  */
    constructor(options: List<String?>?, fragment: OrderHistoryDetailNewFragment) {
        this.forDeliveryBoy = false
        this.options = options
        this.fragment = fragment
    }

    /** Used for Delivery boy.  */
    constructor(fragment: OrderHistoryDetailNewFragment, options: List<String?>?) {
        // The two constructors differ only in parameter order, and that order sets this flag.
        this.forDeliveryBoy = true
        this.fragment = fragment
        this.options = options
    }

    override fun onClick(position: Int) {
        if (forDeliveryBoy) {
            // Rider entries are turned into text, and a null entry becomes "0" rather than being
            // skipped.
            OrderHistoryDetailNewFragment.showCallConfirmation(fragment, (options?.get(position) ?: 0).toString())
            return
        }

        val phone = options?.get(position)
        // A null support entry is skipped, so no confirmation shows for it.
        if (phone != null)
            OrderHistoryDetailNewFragment.showCallConfirmation(fragment, phone)
    }

}
