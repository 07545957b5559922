/*
 * Lists a user's addresses for choosing a preferred location, taking the row kind from each
 * address's addressType: 2 gives a MORE row, 1 the current-location row and anything else a
 * saved-address row. The constructor syncs the selected index in LocationPreference with the saved
 * address, and the row at that index shows the left icon. Long lists can be cut to five rows until
 * MORE is tapped. Other taps send the row's position to the PreferenceChangeListener, with 1 for
 * current location and 0 for a saved address.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferenceChangeListener
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.LocationSelectionViewHolder
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.extensions.subscribeClick

class LocationSelectionAdapter(
    private val activity: PreferredLocationActivity,
    val addresses: ArrayList<UserAddress?>?,
    private val listener: PreferenceChangeListener
) :
    RecyclerView.Adapter<LocationSelectionViewHolder>() {

    /**
     * These are distinct view type codes returned by getItemViewType. Each holder keeps its code
     * as layoutType, which binding and clicks switch on.
     */
    val viewTypeMore = 1000
    val viewTypeCurrent = 2000
    val viewTypeAddress = 3000

    /**
     * -1 means no row is marked; init sets this from the stored selected index.
     */
    private var selectedPosition = -1
    /**
     * Only a MORE tap sets this, and nothing here resets it; once set, getItemCount returns the
     * full size.
     */
    private var expanded = false

    init {
        val selectedAddressObject = LocationPreference.getUserAddress()
        if (selectedAddressObject != null) {
            // The first non-null address with the saved addressId wins. With no match,
            // indexOf(null) gives the first null entry's index or -1. For example, saved id 7 in
            // [id 3, id 7] stores 1.
            val foundAddressFromSavedAddresses =
                addresses
                    ?.firstOrNull { address ->
                        address != null && address.addressId == selectedAddressObject.addressId
                    }
            LocationPreference.setSelectedAddressIndex(
                addresses?.indexOf(foundAddressFromSavedAddresses) ?: 0
            )
        }
        // The index is read back even when no address was saved, so an index stored earlier still
        // marks its row.
        val selectedIndex: Int = LocationPreference.getSelectedAddressIndex()
        if (selectedIndex != -1) {
            selectedPosition = selectedIndex
        }
    }

    override fun getItemCount(): Int {
        // Long lists show only the first five entries until expanded
        return if (addresses!!.size > 5 && LocationPreference.getSelectedAddressIndex() < 4) {
            if (expanded) addresses.size else 5
        } else {
            addresses.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry or any unlisted addressType falls to the saved-address row.
        return when (addresses?.get(position)?.addressType) {
            2 -> {
                viewTypeMore
            }
            1 -> {
                viewTypeCurrent
            }
            else -> {
                viewTypeAddress
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LocationSelectionViewHolder {
        val normalView =
            LayoutInflater.from(activity)
                .inflate(R.layout.item_location_selection, parent, false)
        return LocationSelectionViewHolder(normalView, viewType)
    }

    override fun onBindViewHolder(holder: LocationSelectionViewHolder, position: Int) {
        val selectedItem = selectedPosition
        val layoutType = holder.layoutType
        val address = addresses?.get(position)
        val leftIcon = holder.leftIcon
        val subtitleText = holder.subtitleText
        val titleText = holder.titleText
        val addressText = holder.addressText
        if (layoutType != null && layoutType == viewTypeMore) {
            titleText?.run {
                text = "MORE"
                gravity = Gravity.CENTER_VERTICAL
            }
            subtitleText?.run {
                visibility = View.GONE
            }
            addressText?.run {
                visibility = View.GONE
            }
            leftIcon?.run {
                visibility = View.INVISIBLE
            }
            holder.homeIcon?.run {
                visibility = View.INVISIBLE
            }
            holder.editIcon?.run {
                visibility = View.VISIBLE
            }
        } else if (layoutType != null && layoutType == viewTypeCurrent) {
            // The current-location row takes its text from the first entry's address1, whatever
            // position it is bound at.
            if (!addresses?.get(0)?.address1.isNullOrEmpty()) {
                titleText?.setText(activity.getString(R.string.current_location))
                subtitleText?.visibility = View.VISIBLE
            } else {
                titleText?.setText(activity.getString(R.string.use_current_location))
                subtitleText?.visibility = View.GONE
            }
            leftIcon?.visibility = View.INVISIBLE
            subtitleText?.setText(addresses?.get(0)?.address1)
            // Non-empty text is shown, in the given colour when one is set; empty or null text
            // hides addressText.
            address?.servingRestaurantText?.let {
                if (it.isNotEmpty()) {
                    val color = address?.servingRestaurantTextColor

                    if (color?.isNotEmpty() == true) {
                        // Color.parseColor throws IllegalArgumentException for a non-empty string
                        // it can't parse.
                        addressText?.setTextColor(Color.parseColor(color))
                    }
                    addressText?.setText(it)
                    addressText?.setVisibility(View.VISIBLE)
                } else {
                    addressText?.setVisibility(View.GONE)
                }
            } ?: addressText?.setVisibility(View.GONE)
        } else if (layoutType != null && layoutType == viewTypeAddress) {
            titleText?.setText(address?.addressTitle)
            subtitleText?.setText(address?.address1)
            address?.servingRestaurantText?.let {
                if (it.isNotEmpty()) {
                    val color = address?.servingRestaurantTextColor

                    if (color?.isNotEmpty() == true) {
                        addressText?.setTextColor(Color.parseColor(color))
                    }

                    addressText?.setText(it)
                    addressText?.setVisibility(View.VISIBLE)
                } else {
                    addressText?.setVisibility(View.GONE)
                }
            } ?: addressText?.setVisibility(View.GONE)
        }
        // This runs for every row type after the branches above, so it overrides the left icon
        // visibility they set; only the selected position shows the icon.
        if (position == selectedItem) {
            leftIcon?.setVisibility(View.VISIBLE)
        } else {
            leftIcon?.setVisibility(View.GONE)
        }
        holder.itemView.subscribeClick(object : OnClickListener {
            override fun onClicked() {
                holder.layoutType?.let {
                    when (it) {
                        viewTypeMore -> {
                            // Removes whatever entry sits at index 4 of the list, then
                            // notifyDataSetChanged redraws every row under the expanded count. For
                            // example, 8 entries become 7 and all 7 show.
                            addresses?.removeAt(4)
                            notifyItemRemoved(4)
                            expanded = true
                            notifyDataSetChanged()
                        }
                        viewTypeCurrent -> {
                            // absoluteAdapterPosition is read at tap time, so it reflects moves
                            // since binding. It is RecyclerView.NO_POSITION (-1) while the row is
                            // being removed.
                            listener.onPreferenceChanged(
                                holder.absoluteAdapterPosition,
                                1
                            )
                        }
                        viewTypeAddress -> {
                            listener.onPreferenceChanged(
                                holder.absoluteAdapterPosition,
                                0
                            )
                        }
                    }
                }
            }
        })
    }
}
