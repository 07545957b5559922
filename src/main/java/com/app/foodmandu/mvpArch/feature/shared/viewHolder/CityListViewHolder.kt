/*
 * Binds one selectable city row and, when its select button is tapped, reports that city's
 * coordinates and then the row's adapter position through two callbacks, in that order.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.databinding.ItemCityListBinding
import com.app.foodmandu.model.response.GetCityResponse
import com.app.foodmandu.util.extensions.subscribeClick

class CityListViewHolder constructor(
    val binding: ItemCityListBinding,
    private val cityLatLong: (lat: Double?, long: Double?) -> Unit,
    private val buttonSelection: (position: Int) -> Unit
) :

    RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts as an empty response; the click handler reads it at tap time, so whichever city was
     * last assigned is the one reported.
     */
    var cityResponse: GetCityResponse? = null

    init {
        cityResponse = GetCityResponse()
        binding.btnSelectCity.subscribeClick {
            // Ignores taps while the holder has no adapter position, as during removal.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val currentCity = cityResponse
                val location = currentCity?.location

                // Index 0 is read as latitude and 1 as longitude; a null location yields two
                // nulls, while a location with fewer than two entries throws.
                val lat: Float? = location?.get(0)
                val lng: Float? = location?.get(1)

                cityLatLong(lat?.toDouble(), lng?.toDouble())
                buttonSelection(bindingAdapterPosition)
            }
        }
    }
}
