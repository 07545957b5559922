/*
 * Shows search suggestions as rows of an icon and a label, each inflated from item_suggestions.
 * The click listener goes to the view holder at creation, so the holder handles taps and the
 * adapter only binds data. Rows map one to one to the list, so the caller must change the list and
 * notify the adapter together.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.suggestionAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.feature.UniversalSearch.SuggestionModel
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.suggestionViewHolder.SuggestionViewHolder
import com.app.foodmandu.mvpArch.feature.universalSearch.suggestion.SuggestionClickListener
import com.bumptech.glide.Glide

class SuggestionAdapter(
    private val context: Context,
    private val suggestionModels: ArrayList<SuggestionModel?>,
    private val listener: SuggestionClickListener
) : RecyclerView.Adapter<SuggestionViewHolder>() {

    override fun getItemCount(): Int = suggestionModels.size

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        suggestionModels[position]?.let { item ->
            val isVendor = item.type == "Vendor"

            holder.iconView.apply {
                if (isVendor) {
                    Glide.with(context).load(R.drawable.ic_restaurant).into(this)
                } else {
                    Glide.with(context).load(R.drawable.ic_food).into(this)
                }
            }
            holder.labelView.text = item.name

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return SuggestionViewHolder(LayoutInflater.from(context).inflate(
            R.layout.item_suggestions,parent,false),listener)
    }

}
