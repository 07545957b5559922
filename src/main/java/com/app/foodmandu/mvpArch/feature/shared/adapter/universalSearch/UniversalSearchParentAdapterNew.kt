/*
 * Lists restaurant search results, with a null entry standing for a loading footer.
 * getItemViewType maps null to FOOTER and anything else to CONTENT, and onCreateViewHolder
 * inflates the progress layout or the result layout to match. onBindViewHolder fills only content
 * rows with a logo, short name, address and a horizontal strip of food items. Each content bind
 * builds a new layout manager and child adapter for that strip, passing it this row's position and
 * the holder's food item listener.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.universalSearch

import app.clicks.ClickDispatcher

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.model.RestaurantSearchDTO
import com.app.foodmandu.model.listener.FoodItemSearchListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ParentAdapterUniversalSearchViewHolder
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import com.app.foodmandu.util.customView.VerticalDividerItemDecoration
import com.bumptech.glide.Glide

import kotlin.math.sqrt

class UniversalSearchParentAdapterNew(
    private val activity: UniversalSearchActivity,
    private val items: ArrayList<RestaurantSearchDTO?>,
    private val listener: FoodItemSearchListener
) : RecyclerView.Adapter<ParentAdapterUniversalSearchViewHolder>() {

    /**
     * The ordinals serve as view type ids: FOOTER is 0 and CONTENT is 1.
     */
    enum class ViewType { FOOTER, CONTENT }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) ViewType.FOOTER.ordinal else ViewType.CONTENT.ordinal
    }

    override fun onBindViewHolder(holder: ParentAdapterUniversalSearchViewHolder, position: Int) {
        // Footer rows carry no data, so binding them does nothing.
        if (getItemViewType(position) == ViewType.CONTENT.ordinal) {

            items[position]?.let { item ->
                // Calculate dimensions
                val initialHeight =
                    activity.resources.getDimensionPixelSize(R.dimen.universal_search_initial_item_dimension)
                val finalHeight =
                    activity.resources.getDimensionPixelSize(R.dimen.universal_search_final_item_dimension)
                // The logo is a square whose side is initialHeight divided by the square root of
                // two, minus finalHeight, truncated. For 100 px and 20 px that is 70.71 - 20 =
                // 50.71, so 50 px.
                val width = (initialHeight / sqrt(2.0) - finalHeight).toInt()
                val layoutParams =
                    LinearLayout.LayoutParams((initialHeight / sqrt(2.0) - finalHeight).toInt(), width)

                // Apply layout parameters and load image
                with(holder.imageView) {
                    this.layoutParams = layoutParams
                }
                with(holder.imageView) {
                    // Trimming drops spaces and control characters, so a blank logo loads the
                    // placeholder directly instead of requesting an empty URL. Otherwise the
                    // placeholder shows until the logo arrives.
                    if (item.logo.trim { it <= ' ' }.isEmpty())
                        Glide.with(context).load(R.drawable.restaurant_placeholder).into(this)
                    else
                        Glide.with(context).load(item.logo).placeholder(R.drawable.restaurant_placeholder)
                            .into(this)
                }

                // Bind text data
                holder.titleView.text = item.shortName
                holder.subtitleView.text = item.address

                // RecyclerView configuration
                val childLayoutManager =
                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

                with(holder.childRecycler) {
                    layoutManager = childLayoutManager
                    // A rebound holder keeps the divider of its first bind.
                    if (itemDecorationCount == 0) addItemDecoration(
                        VerticalDividerItemDecoration().apply {
                            drawable =
                                ContextCompat.getDrawable(activity, R.drawable.space_drawable)
                        }
                    )
                    // With nested scrolling off, scrolls on the strip are not dispatched to an
                    // enclosing nested-scrolling parent.
                    isNestedScrollingEnabled = false
                    // absoluteAdapterPosition is read at bind time and kept by the child adapter.
                    // It only updates when this row is bound again.
                    adapter = UniversalSearchChildAdapterNew(
                        item.foodItemDTOs,
                        holder.absoluteAdapterPosition,
                        holder.foodItemListener
                    )
                }
                // Add click listener
                holder.container.setOnClickListener(ClickDispatcher(holder, 5))
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParentAdapterUniversalSearchViewHolder {
        return if (viewType == ViewType.FOOTER.ordinal) {
            ParentAdapterUniversalSearchViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.load_more_progress, parent, false), listener
            )
        } else {
            ParentAdapterUniversalSearchViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.universal_search_parent, parent, false), listener
            )
        }
    }
}
