/*
 * Draws one row per order status, showing its title and date. Each row also gets an icon loaded
 * with Glide from the status's active or inactive image URL, and a title color chosen by that
 * state. Connector images above and below the icon are shown or hidden according to the row's
 * position in statusList.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.orderHostoryStatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.response.orderHistoryDetail.OrderStatusMain
import com.app.foodmandu.model.response.orderHistoryDetail.StatusList
import com.bumptech.glide.Glide

class OrderHistoryDetailStatusAdapter(
    val context: Context?, val statusList: ArrayList<StatusList>, orderStatus: OrderStatusMain
) : RecyclerView.Adapter<OrderHistoryDetailStatusViewHolder>() {
    override fun getItemCount(): Int {
        return statusList.size
    }

    override fun onBindViewHolder(holder: OrderHistoryDetailStatusViewHolder, position: Int) {
        val status = statusList[position]
        val statusSize = statusList.size - 1

        with(holder) {
            // This is reset first because a recycled holder may still have the bottom line hidden
            // from when it showed the last row.
            bottomLine.visibility = View.VISIBLE

            // statusSize is the last index. With three statuses, rows 0 and 1 hide the top line
            // and keep the bottom one, and row 2 hides both.
            if (position < statusSize) {
                topLine.visibility = View.GONE
            }

            if (position == statusList.size - 1) {
                bottomLine.visibility = View.GONE
                topLine.visibility = View.GONE
            }

            titleView.text = status.statusTitle
            dateView.text = status.date

            if (status.active) {
                val statusUrl = status.activeImgUrl

                Glide.with(statusIcon.context).load(statusUrl).into(statusIcon)

                // Only an exact "Order Changed" title gets the yellow color. When context is null,
                // the title color is left as it was.
                if (status.statusTitle == "Order Changed") context?.getColor(R.color.pYellow)?.let {
                    titleView.setTextColor(
                        it
                    )
                }
                else context?.getColor(R.color.active_status)?.let { titleView.setTextColor(it) }

            } else {
                val statusUrl = status.inactiveImgUrl

                Glide.with(statusIcon.context).load(statusUrl).into(statusIcon)

                context?.getColor(R.color.inactive_status)?.let { titleView.setTextColor(it) }
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): OrderHistoryDetailStatusViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.adapter_order_history_detail_status, parent,
            false
        )

        return OrderHistoryDetailStatusViewHolder(itemView)
    }
}
