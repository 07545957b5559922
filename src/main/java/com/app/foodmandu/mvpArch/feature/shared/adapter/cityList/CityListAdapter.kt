/*
 * Shows a list of cities as buttons in a RecyclerView. Each holder gets both click callbacks when
 * it is created and the current city on every bind. The button's background follows the city's
 * isSelected flag.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cityList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ItemCityListBinding
import com.app.foodmandu.model.response.GetCityResponse
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.CityListViewHolder

class CityListAdapter(
    val cities: ArrayList<GetCityResponse>?,
    val onCityItemClick: (lat: Double?, lng: Double?) -> Unit,
    val onCitySelected: (Int) -> Unit
) : RecyclerView.Adapter<CityListViewHolder>() {

    /**
     * A null list counts as empty, so the RecyclerView shows no rows instead of failing.
     */
    override fun getItemCount(): Int =
        cities?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CityListViewHolder =
        CityListViewHolder(
            ItemCityListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onCityItemClick,
            onCitySelected
        )

    override fun onBindViewHolder(holder: CityListViewHolder, position: Int) {
        // Nothing is bound when the list is null, which agrees with getItemCount reporting 0 in
        // that case.
        cities?.let {
            val data = it[position]
            // The holder is given the current item on every bind; otherwise a recycled holder
            // would keep a previous city.
            holder.cityResponse = data
            holder.binding.button.text = data.city

            // A null isSelected counts as unselected, so that city gets the gray background.
            if (data.isSelected ?: false) {
                holder.binding.button.background =
                    ContextCompat.getDrawable(
                        holder.binding.root.context,
                        R.drawable.ic_excercise
                    )
            } else {
                holder.binding.button.background =
                    ContextCompat.getDrawable(
                        holder.binding.root.context,
                        R.drawable.ic_excercise_gray
                    )
            }
        }
    }
}
