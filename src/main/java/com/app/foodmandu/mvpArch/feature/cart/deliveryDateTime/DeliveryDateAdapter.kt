/*
 * A RecyclerView adapter that draws AvailableDate entries as day rows and keeps one selected
 * index. Each bind chooses the text colour and background from the entry's availability and from
 * whether the row is selected. A tap stores the row's index as the selection, redraws every row,
 * and passes the index to the OnItemClickListener.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.deliveryDateTime.AvailableDate
import com.app.foodmandu.model.listener.OnItemClickListener

class DeliveryDateAdapter(
    private val dates: ArrayList<AvailableDate>?,
    private val clickListener: OnItemClickListener
) : RecyclerView.Adapter<DeliveryDateViewHolder>() {

    /**
     * Index of the highlighted row. There is no bounds check, so a value outside 0 until itemCount
     * highlights no row.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return dates?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryDateViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_day, parent, false)
        return DeliveryDateViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeliveryDateViewHolder, position: Int) {
        // The row is looked up by holder.absoluteAdapterPosition rather than by the position
        // argument. currentPosition is the same index and is compared against the selection below.
        val date = dates?.get(holder.absoluteAdapterPosition)
        val currentPosition = holder.absoluteAdapterPosition
        val selPosition = selectedPosition

        holder.dateText.text = date?.name


        // A null date or a null available flag counts as unavailable.
        val isAvailable = date?.available == true
        val dateContainer = holder.dateContainer
        // Selected and available: white text on bg_date_time_selected. Available but not selected:
        // white text on bg_date_time. Unavailable: stroke_color text on bg_date_time, even when it
        // is the selected row.
        if (isAvailable) {
            if (selPosition == currentPosition) {
                holder.dateText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
                dateContainer.setBackgroundResource(R.drawable.bg_date_time_selected)
            } else {
                holder.dateText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
                dateContainer.setBackgroundResource(R.drawable.bg_date_time)
            }
        } else {
            holder.dateText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.stroke_color
                )
            )
            dateContainer.setBackgroundResource(R.drawable.bg_date_time)
        }

        // The handler does not check availability, so any row can become selected.
        // notifyDataSetChanged redraws every row, which clears the old highlight. For example,
        // tapping row 3 while row 0 is selected redraws both, and the listener then receives 3.
        holder.itemView.setOnClickListener {
            selectedPosition = holder.absoluteAdapterPosition
            notifyDataSetChanged()
            clickListener.onClick(selectedPosition)
        }

    }
}
