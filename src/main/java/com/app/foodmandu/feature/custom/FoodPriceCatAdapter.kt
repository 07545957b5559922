/*
 * Mixes two view types. Positions below items.size bind a FoodPriceViewHolder. One extra position
 * after them, present only when hasSeeMore is true, binds a SeeMoreViewHolder. Item cells put
 * imageUrl and subtitle2 into a PriceTagImageView and title and subtitle1 into text views, while
 * the see-more cell shows the setting's title, image and icon. Item taps reach itemClickListener
 * through the item's resolved link info, and a tap on the extra cell calls onSeeMore.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutAVHItemClickListener
import com.bumptech.glide.Glide

/**
 * Layout A: a horizontal row of food pictures with their price on a tag, the name and the vendor
 * under each, ending in a see-more cell when the row has a see-more setting with an image or title.
 */
class FoodPriceCatAdapter(
    private val context: Context,
    private val items: List<ReferenceItem?>,
    private val seeMoreSetting: SeeMoreSetting?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This has to be set before the first tap on either kind of cell, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener: LayoutAVHItemClickListener

    /**
     * A getter, so it is computed on each call. Because seeMoreSetting is a val, the null check
     * smart-casts it.
     */
    private val hasSeeMore: Boolean
        get() = seeMoreSetting != null && (seeMoreSetting.image != null || seeMoreSetting.title != null)

    /**
     * Example: with 4 items and a see-more setting, getItemCount is 5 and position 4 is the
     * see-more type.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < items.size) VIEW_TYPE_NORMAL else VIEW_TYPE_SEE_MORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_NORMAL) {
            FoodPriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_food_price_category, parent, false))
        } else {
            SeeMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_food_price_see_more, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FoodPriceViewHolder) {
            // The holder type was picked from the position, so this index is always below
            // items.size.
            val item = items[position]
            holder.priceTagImage.setFoodImage(item?.imageUrl)
            holder.priceTagImage.setFoodPrice(item?.subtitle2)
            holder.titleText.text = item?.title
            holder.subtitleText.text = item?.subtitle1
        } else if (holder is SeeMoreViewHolder) {
            holder.seeMoreText.text = seeMoreSetting?.title
            val image = seeMoreSetting?.image
            // When the URL is null or empty, nothing is loaded into the view.
            if (!image.isNullOrEmpty()) Glide.with(holder.leftImage.context).load(image).into(holder.leftImage)
            val icon = seeMoreSetting?.icon
            if (!icon.isNullOrEmpty()) Glide.with(holder.rightImage.context).load(icon).into(holder.rightImage)
        }
    }

    override fun getItemCount(): Int = items.size + if (hasSeeMore) 1 else 0

    inner class FoodPriceViewHolder(itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val priceTagImage: PriceTagImageView = itemLayout.findViewById(R.id.food_price_tag_image)
        val titleText: TextView = itemLayout.findViewById(R.id.food_price_start)
        val subtitleText: TextView = itemLayout.findViewById(R.id.food_price_end)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The tap is ignored when the position is -1 or the entry is null.
            val item = items.getOrNull(adapterPosition) ?: return
            // Clicks whose linkId resolves to no link info are ignored.
            val linkInfo = ReferenceItem.getLinkInfo(item.linkId) ?: return
            itemClickListener.onItemClick(linkInfo, linkInfo.layoutName, item.layoutItemId)
        }
    }

    inner class SeeMoreViewHolder(itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val leftImage: ImageView = itemLayout.findViewById(R.id.see_more_left_image)
        val seeMoreText: TextView = itemLayout.findViewById(R.id.see_more_text)
        val rightImage: ImageView = itemLayout.findViewById(R.id.see_more_right_image)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            itemClickListener.onSeeMore()
        }
    }

    companion object {
        const val VIEW_TYPE_NORMAL = 0
        const val VIEW_TYPE_SEE_MORE = 1
    }
}
