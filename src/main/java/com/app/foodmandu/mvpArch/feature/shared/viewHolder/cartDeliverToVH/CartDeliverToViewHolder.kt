/*
 * Fills one saved delivery address row in the cart. bind copies the address title, the address
 * text with an optional distance, the direction and the phone numbers into two sets of text views.
 * It marks the row as selected when its position matches selectedIndex, and for view type 2 it
 * shows or hides an unavailability message. It then attaches new click listeners that carry this
 * row's address or position, which go back to the shared OnCartDeliverToListener.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH

import app.cart.click.CartAddressClickListener
import app.cart.click.CartIndexClickListener
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnCartDeliverToListener
import kotlin.math.roundToInt

class CartDeliverToViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Every view is looked up as nullable, so a layout without one of these ids still binds and
     * simply skips that view through the ?. calls.
     */
    val titleView: TextView? = itemView.findViewById(R.id.cart_delivery_title)
    val userAddressView: TextView? = itemView.findViewById(R.id.cart_delivery_address)
    val phoneView: TextView? = itemView.findViewById(R.id.cart_delivery_phone)
    val directionView: TextView? = itemView.findViewById(R.id.cart_delivery_direction)
    val unavailableView: TextView? = itemView.findViewById(R.id.cart_delivery_unavailable)
    val primaryActionView: ImageView? = itemView.findViewById(R.id.cart_delivery_edit_icon)
    val selectedIcon: ImageView? = itemView.findViewById(R.id.cart_delivery_selected_icon)
    val containerLayout: RelativeLayout? = itemView.findViewById(R.id.cart_delivery_container)
    val selectButton: ImageView? = itemView.findViewById(R.id.cart_delivery_select_icon)
    val nameView: TextView? = itemView.findViewById(R.id.cart_delivery_title_selected)
    val addressAltView: TextView? = itemView.findViewById(R.id.cart_delivery_address_selected)
    val phoneAltView: TextView? = itemView.findViewById(R.id.cart_delivery_phone_selected)
    val secondaryActionView: ImageView? = itemView.findViewById(R.id.cart_delivery_edit_icon_selected)
    val deleteButton: ImageView? = itemView.findViewById(R.id.cart_delivery_delete_icon)


    /**
     * position is this row's index in the list and selectedIndex is the index of the selected
     * address. Only rows whose position equals selectedIndex are drawn as selected.
     */
    fun bind(isAddressEmpty: Boolean, address: UserAddressDetail, listener: OnCartDeliverToListener, position: Int, selectedIndex: Int) {
        val addressContainer: View? = containerLayout
        val selectedMarker: ImageView? = selectedIcon

        if (isAddressEmpty){
            selectedMarker?.visibility = View.GONE
            addressContainer?.setBackgroundResource(2131230869)
        }

        titleView?.text = address.addressTitle
        nameView?.text = address.addressTitle

        // A distance of -1 means no distance is known, so only the address is shown
        if (address.distance == -1){
            userAddressView?.text = address.userLocationData.userAddress
            addressAltView?.text = address.userLocationData.userAddress
        } else{
            // Example: an address "Main St" with a distance of 1234 becomes 1.234 after dividing
            // by 1000.0, and "%.2f" formats it as "1.23". trimIndent drops the two leading spaces,
            // so the text reads "Main St(1.23 Km)". The decimal separator follows the default
            // locale.
            userAddressView?.text = "  ${address.userLocationData.userAddress}(".trimIndent() + String.format("%.2f", address.distance.toDouble().roundToInt() / 1000.0) + " Km)"
            addressAltView?.text = "  ${address.userLocationData.userAddress}(".trimIndent() + String.format("%.2f", address.distance.toDouble().roundToInt() / 1000.0) + " Km)"
        }

        directionView?.text = address.addressDirection

        // When phone2 is null or empty, only phone1 is shown. Otherwise both numbers are joined
        // with a comma.
        if (address.phone2.isNullOrEmpty().not()) {
            phoneView?.text = "${address.phone1}, ${address.phone2}"
            phoneAltView?.text = "${address.phone1}, ${address.phone2}"
        } else {
            phoneView?.text = address.phone1
            phoneAltView?.text = address.phone1
        }

        // The selected and unselected branches both set the marker and the background. This
        // matters because a recycled holder would otherwise keep the previous row's selection.
        if (position == selectedIndex) {
            selectedMarker?.visibility = View.VISIBLE
            addressContainer?.setBackgroundResource(2131230967)
        } else {
            selectedMarker?.visibility = View.GONE
            addressContainer?.setBackgroundResource(2131230870)
        }

        // Only view type 2 shows whether the address can be delivered to
        if (itemViewType == 2) {
            // If the address is unavailable and has no message, this view is hidden.
            if (address.isAvailable) {
                // An available address hides the message even when unavailableMsg is set.
                unavailableView?.visibility = View.GONE
            } else if (address.unavailableMsg != null
                && address.unavailableMsg.isNotEmpty() &&
                unavailableView != null
            ) {
                unavailableView.text = address.unavailableMsg
                if (address.msgTextColor != null && address.msgTextColor.isNotEmpty() && unavailableView != null) {
                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException for text it cannot parse.
                    unavailableView.setTextColor(Color.parseColor(address.msgTextColor))
                }
                unavailableView.visibility = View.VISIBLE
            } else {
                unavailableView?.visibility = View.GONE
            }
        }

        // Listeners are created again on every bind so they hold this row's current address. The
        // last argument, 0 here and 1 below, lets CartAddressClickListener tell the two icons
        // apart.
        primaryActionView?.setOnClickListener(
            CartAddressClickListener(
                listener,
                address,
                0
            )
        )

        secondaryActionView?.setOnClickListener(
            CartAddressClickListener(
                listener,
                address,
                1
            )
        )

        // position is captured when the row is bound, so the listener reports the index the row
        // had at its last bind.
        selectButton?.setOnClickListener(
            CartIndexClickListener(
                listener,
                position,
                0
            )
        )

        // Delete uses the same listener type as select, with mode 1 and the same captured
        // position.
        deleteButton?.setOnClickListener(
            CartIndexClickListener(
                listener,
                position,
                1
            )
        )

    }

}
