/*
 * Shows the cancel-tip feedback options as chips in a RecyclerView. Each item's `isSelected` flag
 * picks the selected or unselected background and text colour. Taps go from the view holder to the
 * shared `CancelTipItemListener`, which toggles the flag and refreshes this adapter.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.CancelTipFeedback
import java.util.ArrayList

/**
 * `feedbacks` is the dialog fragment's own list, so toggles made through the item listener show up
 * on the next bind. A null list shows nothing.
 */
class CancelTipAdapter internal constructor(val feedbacks: ArrayList<CancelTipFeedback>?,
                                            val listener: CancelTipItemListener) :
        RecyclerView.Adapter<CancelTipVH>() {

    /**
     * Every holder receives the same listener, which resolves the tapped item by its position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            CancelTipVH {
        val inflater = LayoutInflater.from(parent.context)
        return CancelTipVH(
                inflater.inflate(R.layout.item_cancel_tip,
                        parent,
                        false), listener)
    }

    /**
     * Both branches set the background and the text colour. Holders are recycled, so setting only
     * one state would leave a reused holder looking like the item it showed before.
     */
    override fun onBindViewHolder(holder: CancelTipVH, position: Int) {
        val feedback = feedbacks?.get(position)
        holder.valueText.text = feedback?.value

        if (feedback != null && feedback.isSelected) {
            holder.container.setBackgroundResource(R.drawable.corner_broder_red_adapter)

            holder.valueText.setTextColor(ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
            ))
        } else {
            holder.container.setBackgroundResource(R.drawable.corner_red_adapter)

            holder.valueText.setTextColor(ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorTextDark
            ))
        }
    }

    override fun getItemCount() = feedbacks?.size ?: 0
}
