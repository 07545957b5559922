/*
 * Shows a vendor's weekly hours, one row per VendorTimingDto. Each row shows the day name, a time
 * string formatted from a string resource with the opening and closing times, and a background
 * that marks today's row.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.AdapterDeliveryHourBinding
import com.app.foodmandu.model.restaurant.VendorTimingDto
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.DeliveryHourViewHolder
import java.time.LocalDate

class DeliveryHourAdapter(
    private val context: Context?,
    val vendorTiming: List<VendorTimingDto?>
) : RecyclerView.Adapter<DeliveryHourViewHolder>() {

    override fun getItemCount(): Int {
        return vendorTiming.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryHourViewHolder {
        val orderItemBinding =
            AdapterDeliveryHourBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A null context falls back to the parent's context.
        return DeliveryHourViewHolder(orderItemBinding, context ?: parent.context)
    }

    override fun onBindViewHolder(holder: DeliveryHourViewHolder, position: Int) {
        val deliveryHourViewHolder = holder
        val vendorTimingDto: VendorTimingDto? = vendorTiming[position]

        // DayOfWeek names are upper-case English, so MONDAY becomes monday. A dto day of "Monday"
        // matches, while a null day never does. LocalDate.now() uses the device's default time
        // zone.
        val currentDay = LocalDate.now().dayOfWeek.name.lowercase()
        val bookingDay = vendorTimingDto?.day?.lowercase()

        // Highlight today's row
        if (bookingDay == currentDay) {
            deliveryHourViewHolder.itemView.setBackgroundResource(2131230899)
        } else {
            // Every other row sets the second background, so a recycled row that showed today
            // loses its mark.
            deliveryHourViewHolder.itemView.setBackgroundResource(2131230900)
        }

        deliveryHourViewHolder.binding.dayText.setText(vendorTimingDto?.day)
        val openingTime: String? =
            deliveryHourViewHolder.context?.getString(2132018190, vendorTimingDto?.openingTime, vendorTimingDto?.closingTime)
        deliveryHourViewHolder.binding.timeText.setText(openingTime)
    }

}
