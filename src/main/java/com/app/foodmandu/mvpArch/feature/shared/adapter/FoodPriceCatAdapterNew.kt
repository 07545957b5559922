/*
 * Builds rows for a food price category list in two layouts, a category row and a see-more row,
 * picked by view type. Each holder is registered as the click listener of its own row's root view.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.custom.PriceTagImageView
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.foodPriceCatViewHolder.FoodPriceCatSeeMoreVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.foodPriceCatViewHolder.FoodPriceCatViewHolder

class FoodPriceCatAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * This is the only named view type; onCreateViewHolder treats every other value as a
         * see-more row.
         */
        private const val TYPE_NORMAL: Int = 0
    }

    override fun getItemViewType(position: Int): Int {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val normalView: View
        // Only 0 inflates item_food_price_category. Any other viewType, such as 1 or -1, falls
        // through to the see-more layout.
        if (viewType == TYPE_NORMAL) {
            normalView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_food_price_category, parent, false)

            val normalViewHolder = FoodPriceCatViewHolder(normalView)
            viewHolder = normalViewHolder
            // With the holder as the root's listener, a tap anywhere on the row reaches
            // FoodPriceCatViewHolder, so that class must implement View.OnClickListener.
            normalView.setOnClickListener(normalViewHolder)

            val priceTagImageView: PriceTagImageView =
                normalView.findViewById(R.id.food_price_tag_image)
            val priceTagStartView: TextView = normalView.findViewById(R.id.food_price_start)
            val priceTagEndView: TextView = normalView.findViewById(R.id.food_price_end)
        } else {
            normalView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_food_price_see_more, parent, false)

            val seeMoreViewHolder = FoodPriceCatSeeMoreVH(normalView)
            viewHolder = seeMoreViewHolder
            normalView.setOnClickListener(seeMoreViewHolder)

            val leftImg: ImageView = normalView.findViewById(R.id.see_more_left_image)
            // leftImage and rightImage are assigned from the inflated layout after the holder is
            // built, not passed to its constructor.
            seeMoreViewHolder.leftImage = leftImg
            val seeMore: TextView = normalView.findViewById(R.id.see_more_text)
            val rightImage: ImageView = normalView.findViewById(R.id.see_more_right_image)
            seeMoreViewHolder.rightImage = rightImage
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        throw NullPointerException()
    }

}
