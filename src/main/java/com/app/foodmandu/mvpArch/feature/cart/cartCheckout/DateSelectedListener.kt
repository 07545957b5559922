/*
 * On a tap in the date list, stores the chosen date on the fragment, clears the time choice and
 * reloads the time slots for that date.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.listener.OnItemClickListener

class DateSelectedListener(private val fragment: CartCheckoutFragment) : OnItemClickListener {
    override fun onClick(position: Int) {
        val availableDays = fragment.availableDates
        availableDays[position].name
        fragment.availableDates[position].value
        fragment.dateIndex = position
        fragment.selectedDatePosition = position
        // Leaving the time at -1 makes CheckoutClickListener treat it as unselected until a slot
        // for the new date is tapped.
        fragment.selectedTimePosition = null
        fragment.selectedTimePosition = -1

        fragment.deliveryDate = availableDays[position].value
        fragment.timeSlots.clear()
        // A date with null timeSlots leaves the list empty and skips setup, but the adapter is
        // still refreshed below.
        if (availableDays[fragment.dateIndex].timeSlots != null) {
            fragment.timeSlots.addAll(availableDays[fragment.dateIndex].timeSlots ?: arrayListOf())

            fragment.setupTimeSlots()
            fragment.deliveryTimeAdapter?.selectedPosition = fragment.timeIndex
        }
        fragment.deliveryTimeAdapter?.notifyDataSetChanged()

        // The date scroll is posted so it runs after the list lays out, and the time list returns
        // to its first slot.
        fragment.binding?.layoutDeliveryDateTime?.rvDeliveryDate?.post(
            CartCheckoutScrollRunnable(fragment, position, 0)
        )

        fragment.binding?.layoutDeliveryDateTime?.rvDeliveryTime?.scrollToPosition(0)
    }
}
