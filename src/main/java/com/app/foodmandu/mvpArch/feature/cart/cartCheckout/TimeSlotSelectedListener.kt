/*
 * On a tap in the time slot list, stores the slot index as both timeIndex and
 * selectedTimePosition, saves its value as the delivery time and scrolls the list to it.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.listener.OnItemClickListener

class TimeSlotSelectedListener(private val fragment: CartCheckoutFragment) : OnItemClickListener {
    override fun onClick(position: Int) {
        val timeSlots = fragment.timeSlots
        timeSlots[position].name
        timeSlots[position].value
        fragment.timeIndex = position
        fragment.selectedTimePosition = position
        // The selectedTimePosition set here is the value CheckoutClickListener checks against null
        // and -1.
        fragment.deliveryTime = timeSlots[position].value

        fragment.binding?.layoutDeliveryDateTime?.rvDeliveryTime?.post(
            CartCheckoutScrollRunnable(fragment, position, 1)
        )
    }
}
