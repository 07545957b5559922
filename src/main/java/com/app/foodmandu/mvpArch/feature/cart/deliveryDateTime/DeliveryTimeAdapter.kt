/*
 * A RecyclerView adapter that draws TimeSlot entries as time rows and tracks a single selected
 * index. Each bind picks the text colour and the rounded background from the slot's availability
 * and from whether the row is selected. A tap makes the tapped row the selection, redraws every
 * row, and reports the index to the OnItemClickListener.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.deliveryDateTime.TimeSlot
import com.app.foodmandu.model.listener.OnItemClickListener

class DeliveryTimeAdapter(
    private val timeSlots: ArrayList<TimeSlot>?,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<DeliveryTimeViewHolder>() {

    /**
     * Index of the highlighted slot, 0 by default. It is never clamped, so an index past the last
     * slot highlights nothing.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        // When timeSlots is null, the list shows no rows.
        return timeSlots?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeliveryTimeViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_time, parent, false)
        return DeliveryTimeViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: DeliveryTimeViewHolder,
        position: Int
    ) {
        // The slot is fetched by holder.absoluteAdapterPosition, the same index that
        // currentPosition holds for the comparison with the selection.
        val slot = timeSlots?.get(holder.absoluteAdapterPosition)
        val selPosition = selectedPosition
        val currentPosition = holder.absoluteAdapterPosition

        holder.timeText.text = slot?.name


        // A null slot or a null available flag is treated as unavailable.
        val isAvailable = slot?.available == true
        val timeContainer = holder.timeContainer
        // Available and selected: white text on bg_date_time_selected_r. Available and not
        // selected: white text on bg_date_time_r. Unavailable: stroke_color text on
        // bg_date_time_r, whatever the selection.
        if (isAvailable) {
            if (selPosition == currentPosition) {
                holder.timeText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
                timeContainer.setBackgroundResource(R.drawable.bg_date_time_selected_r)
            } else {
                holder.timeText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
                timeContainer.setBackgroundResource(R.drawable.bg_date_time_r)
            }
        } else {
            holder.timeText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.stroke_color
                )
            )
            timeContainer.setBackgroundResource(R.drawable.bg_date_time_r)
        }

        // Unavailable slots can still be tapped and selected. Every row is rebound so that only
        // the new index is highlighted. For example, a tap on slot 1 sets selectedPosition to 1,
        // and the listener then gets 1.
        holder.itemView.setOnClickListener {
            selectedPosition = holder.absoluteAdapterPosition
            notifyDataSetChanged()
            clickListener.onClick(selectedPosition)
        }
    }
}
