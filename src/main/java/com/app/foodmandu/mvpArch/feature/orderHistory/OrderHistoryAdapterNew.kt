/*
 * Displays order history rows in a RecyclerView from an untyped list where null entries stand for
 * loading placeholders and every other entry is an OrderHistory. getItemViewType chooses a type
 * per position, onCreateViewHolder inflates the matching layout into one shared holder class, and
 * onBindViewHolder fills it. Binding sets text, status colour, bookmark icon and rating controls.
 * It then attaches listener objects built with this adapter, the holder and a small code: 0 for
 * the rated indicator, 1 for rating and 2 for the bookmark. The constructor callbacks are public
 * so those listener objects can reach them.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.OrderHistory
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each non-null element of orderHistories must be an OrderHistory, because getItemViewType and
 * onBindViewHolder cast entries to it directly.
 */
class OrderHistoryAdapterNew(
    private val context: Context,
    private val orderHistories: ArrayList<*>,
    val orderStatus: OrderStatus,
    val onRowAction: (Int, OrderStatus?, String?) -> Unit,
    val onInvoiceClick: (Int) -> Unit,
    val onRateClick: (Int) -> Unit,
    val onBookmarkClick: (Int) -> Unit

) : RecyclerView.Adapter<OrderHistoryAdapterNew.OrderHistoryHolder>() {

    /**
     * ITEM_VIEW_TYPE_LOAD marks null entries, which render a loading row instead of order data.
     */
    companion object {
        const val ITEM_VIEW_TYPE_ITEM = 0
        const val ITEM_VIEW_TYPE_LOAD = 1
        const val ITEM_VIEW_TYPE_RECURRING = 2
    }

    /**
     * All view types use this holder, and findViewById returns null for ids missing from the
     * inflated layout, so every field is nullable and accessed with ?.
     */
    class OrderHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {

        val vendorName: TextView? = view.findViewById(R.id.txtVendorName)
        val vendorLocation: TextView? = view.findViewById(R.id.txtVendorLocation)
        val orderNumber: TextView? = view.findViewById(R.id.txtOrderNumber)
        val orderStatusText: TextView? = view.findViewById(R.id.txtOrderStatus)
        val orderDateText: TextView? = view.findViewById(R.id.txtOrderDate)
        val orderTotal: TextView? = view.findViewById(R.id.txtOrderTotal)
        val bookmarkIcon: ImageView? = view.findViewById(R.id.imgBookMark)
        val rateContainer: FrameLayout? = view.findViewById(R.id.flt_rate)
        val ratedContainer: FrameLayout? = view.findViewById(R.id.flt_rated)
        val orderValueText: TextView? = view.findViewById(R.id.tv_order_value)
        val orderLabelText: TextView? = view.findViewById(R.id.tv_order_label)
    }

    /**
     * The count includes null placeholder entries, so a loading row takes up a position.
     */
    override fun getItemCount() = orderHistories.size

    override fun getItemViewType(position: Int): Int {

        // The null check must come first so the cast below never sees a null entry; only the exact
        // string "true" marks a recurring order, so "True" falls to ITEM_VIEW_TYPE_ITEM.
        val viewType = when {
            orderHistories[position] == null -> ITEM_VIEW_TYPE_LOAD
            (orderHistories[position] as OrderHistory).isRecurringOrder != null && (orderHistories[position] as OrderHistory).isRecurringOrder == "true" -> {
                ITEM_VIEW_TYPE_RECURRING
            }
            else -> ITEM_VIEW_TYPE_ITEM
        }

        return viewType
    }

    override fun onBindViewHolder(holder: OrderHistoryHolder, position: Int) {
        //check if item viewtype is load type
         if (getItemViewType(position)== ITEM_VIEW_TYPE_LOAD){
                 return
         }

         val orderHistoryHolder = holder
         // Returns early if the entry is null, leaving the row's views as they were.
         val orderHistory = orderHistories[position] as OrderHistory? ?: return

         //Set data to the views in row and make appropriate views visible or gone
         orderHistoryHolder.vendorName?.text = orderHistory.getVendorName()
         orderHistoryHolder.vendorLocation?.text = orderHistory.getVendorLocation()
         // The interpolated text is used as the format string, so an order number of 1234 shows as
         // "#1234".
         orderHistoryHolder.orderNumber?.text = String.format("#${orderHistory.orderNumber}")
         // Two decimal places are forced: an orderTotal of 450 shows as "Rs. 450.00", with the
         // decimal separator taken from the default locale.
         orderHistoryHolder.orderTotal?.text = String.format("Rs. %.2f", orderHistory.orderTotal.toDouble())

         // Converts a 24-hour month/day/year value into an abbreviated month name, a 12-hour clock
         // and an AM/PM marker, with names following the default locale.
         val originalFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault())
         val targetFormat: DateFormat = SimpleDateFormat("MMM d yyyy h:mm aa", Locale.getDefault())
         //check if item viewtype is item type
         if (getItemViewType(position)==ITEM_VIEW_TYPE_ITEM){
                try {
                    orderHistoryHolder.orderDateText?.text = orderHistory.orderDateFormatted
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
         }

        // The colour set below matches the status after uppercasing, so "Delivered" and
        // "DELIVERED" both turn green, and any unlisted status gets primary_app.
        orderHistoryHolder.orderStatusText?.text = orderHistory.getOrderStatus()

        val orderValue = orderHistory.getOrderValue()

        // A null or empty value hides both the value and its label, so no empty label is left on
        // screen.
        if (orderValue.isNullOrEmpty()) {
            orderHistoryHolder.orderValueText?.visibility = View.GONE
            orderHistoryHolder.orderLabelText?.visibility = View.GONE
        } else {
            orderHistoryHolder.orderValueText?.visibility = View.VISIBLE
            orderHistoryHolder.orderLabelText?.visibility = View.VISIBLE

            // Values that already end in am or pm, in any case, are treated as preformatted and
            // are only lowercased, never reparsed.
            if (orderValue.lowercase(Locale.ROOT).endsWith("am")|| orderValue.lowercase(Locale.ROOT).endsWith("pm")) {
                orderHistoryHolder.orderValueText?.text = orderValue.lowercase(Locale.ROOT)
            } else {
                try {
                    // If parsing fails, the value is shown as it was received.
                    orderHistoryHolder.orderValueText?.text = targetFormat.format(originalFormat.parse(orderValue) ?: "")
                } catch (e: ParseException) {
                    e.printStackTrace()
                    orderHistoryHolder.orderValueText?.text = orderValue
                }
            }
            // The label is set only when a value is shown.
            orderHistoryHolder.orderLabelText?.text = orderHistory.getOrderLabel()
        }


        //set the color of order status text according to the status of the order
        orderHistoryHolder.orderStatusText?.setTextColor(
                when (orderHistory.getOrderStatus().uppercase(Locale.ROOT)) {
                    "DELIVERED", "COMPLETE" -> ContextCompat.getColor(context, R.color.md_green_500)
                    "PICKED UP" -> ContextCompat.getColor(context, R.color.orange_hover)
                    "CANCELLED" -> ContextCompat.getColor(context, R.color.md_red_400)
                    "PROCESSING" -> ContextCompat.getColor(context,R.color.text_processing)
                    else -> ContextCompat.getColor(context, R.color.primary_app)
                }
        )

        //set the image layer to bookmark image according to the bookmark status of the order
        if (orderHistory.isBookmarked) {
            // Both branches set an icon, so a recycled holder never keeps the previous row's
            // bookmark state.
            orderHistoryHolder.bookmarkIcon?.setImageResource(R.drawable.ic_bookmarked)
        } else {
            orderHistoryHolder.bookmarkIcon?.setImageResource(R.drawable.ic_bookmark)
        }

        //define the click behaviours for whole row and bookmark icon
        orderHistoryHolder.itemView.setOnClickListener(OrderHistoryItemClickListener(this, orderHistoryHolder, orderHistory))
        // The bookmark callback gets the row's position, so the receiver resolves the item itself.
        orderHistoryHolder.bookmarkIcon?.setOnClickListener(OrderHistoryHolderClickListener(this, orderHistoryHolder, 2))

        //checks if the orderstatus is complete and rating is allowed for the order
        val isOrderComplete = orderHistory.getOrderStatus().uppercase(Locale.ROOT) == "COMPLETE"
        // Rating controls appear only when the status is COMPLETE, ignoring case, and rating is
        // allowed; DELIVERED orders never show them.
        val ratingState = isOrderComplete && orderHistory.getAllowRating()
        if (ratingState) {
            // A feedback score of zero or below counts as unrated; a score of 4, for example,
            // shows the rated indicator instead.
            if (orderHistory.getFeedbackScore() <= 0) {
                // User can rate this order
                orderHistoryHolder.rateContainer?.visibility = View.VISIBLE
                orderHistoryHolder.ratedContainer?.visibility = View.GONE
                // Code 1 identifies the rate action to OrderHistoryHolderClickListener, while the
                // rated indicator below uses 0.
                orderHistoryHolder.rateContainer?.setOnClickListener(OrderHistoryHolderClickListener(this, holder, 1))
            } else {
                // User already rated - show rated indicator
                orderHistoryHolder.rateContainer?.visibility = View.GONE
                orderHistoryHolder.ratedContainer?.visibility = View.VISIBLE
                orderHistoryHolder.ratedContainer?.setOnClickListener(OrderHistoryHolderClickListener(this, holder, 0))
            }
        } else {
            // Cannot rate - hide both
            orderHistoryHolder.rateContainer?.visibility = View.GONE
            // Both containers are hidden explicitly, because a recycled holder may still show them
            // from an earlier binding.
            orderHistoryHolder.ratedContainer?.visibility = View.GONE
        }
    }

    /**
     * Every branch builds the same holder class; only the inflated layout differs between view
     * types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryHolder {
        //handles different type of view holder
        val orderHistoryHolder : OrderHistoryHolder
        when (viewType) {
            ITEM_VIEW_TYPE_ITEM -> {
                val orderHistoryParent = LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false)
                orderHistoryHolder = OrderHistoryHolder(orderHistoryParent)
            }
            ITEM_VIEW_TYPE_LOAD -> {
                // Loading rows inflate with the adapter's context rather than parent.context.
                val orderHistoryParent = LayoutInflater.from(context).inflate(R.layout.loading_layout, parent, false)
                orderHistoryHolder = OrderHistoryHolder(orderHistoryParent)
            }
            ITEM_VIEW_TYPE_RECURRING->{
                val orderHistoryParent = LayoutInflater.from(parent.context).inflate(R.layout.item_recurring_order_history, parent, false)
                orderHistoryHolder = OrderHistoryHolder(orderHistoryParent)
            }
            else->{
                // Unknown view types fall back to the loading layout, so the holder is always
                // initialised.
                val orderHistoryParent = LayoutInflater.from(context).inflate(R.layout.loading_layout, parent, false)
                orderHistoryHolder = OrderHistoryHolder(orderHistoryParent)
            }
        }
        return orderHistoryHolder
    }

}
