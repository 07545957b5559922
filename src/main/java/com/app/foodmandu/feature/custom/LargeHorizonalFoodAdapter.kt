/*
 * Feeds a horizontal RecyclerView with food cards built from ReferenceItem data, followed by one
 * optional "see more" card configured by SeeMoreSetting. The constructor appends a null slot to
 * the list it receives. getItemViewType treats that last index as the see-more card, and
 * getItemCount decides whether the card is counted. onCreateViewHolder and onBindViewHolder branch
 * on the same two view types, and both holders forward clicks to itemClickListener.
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
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutFVHItemClickListener
import com.bumptech.glide.Glide

class LargeHorizonalFoodAdapter(
    private val context: Context, private val items: MutableList<ReferenceItem?>,
    private val seeMoreSetting: SeeMoreSetting?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before any click. Click handling indexes itemClickListener.items with this adapter's
     * positions, so the two lists must stay aligned.
     */
    lateinit var itemClickListener: LayoutFVHItemClickListener

    /**
     * Appends to the caller's list, so that list grows by one null entry. Every real item must be
     * non-null, because binding and clicks unwrap them with !!.
     */
    init {
        // trailing slot for the "see more" item
        items.add(null)
    }

    /**
     * Only the last index, the null slot added in init, gets the see-more type. For example, with
     * three foods the list holds four entries: positions 0 to 2 are normal and position 3 is
     * see-more.
     */
    override fun getItemViewType(position: Int): Int {
        if (position != items.size - 1) {
            return VIEW_TYPE_NORMAL
        } else {
            return VIEW_TYPE_LAST_NO_POPULATE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_NORMAL) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_large_horizontal_food, parent, false)
            return LargeHorizontalFoodViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_see_more, parent, false)
            return SeeMoreViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            val viewHolder = holder as LargeHorizontalFoodViewHolder
            viewHolder.foodImage.setFoodImage(items[position]!!.imageUrl)
            viewHolder.foodImage.setFoodPrice(items[position]!!.subtitle2)
            viewHolder.titleText.text = items[position]!!.title
            viewHolder.subtitle1Text.text = items[position]!!.subtitle1
            viewHolder.subtitle3Text.text = items[position]!!.subtitle3
            // An empty logo loads the placeholder drawable, so a reused holder does not keep the
            // previous row's logo.
            if (items[position]!!.logo.isEmpty()) {
                Glide.with(viewHolder.logoImage.context).load(R.drawable.ic_placeholder_book_image).into(viewHolder.logoImage)
            } else {
                Glide.with(viewHolder.logoImage.context).load(items[position]!!.logo).into(viewHolder.logoImage)
            }
        } else {
            val viewHolder = holder as SeeMoreViewHolder
            // This branch is reached only when getItemCount counted the trailing slot, which
            // requires seeMoreSetting to be non-null, so the !! holds. Image and icon load only
            // when non-empty; otherwise those views keep whatever they showed before.
            viewHolder.titleText.text = seeMoreSetting!!.title
            val imageUrl = seeMoreSetting.image
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                Glide.with(viewHolder.imageView.context).load(imageUrl).into(viewHolder.imageView)
            }

            val iconUrl = seeMoreSetting.icon
            if (iconUrl != null && iconUrl.isNotEmpty()) {
                Glide.with(viewHolder.iconView.context).load(iconUrl).into(viewHolder.iconView)
            }
        }
    }

    override fun getItemCount(): Int {
        if (items.isNotEmpty()) {
            // With no setting, or with neither an image nor a title, the trailing null slot is
            // left out. Three foods give a list of four and a count of 3, so the see-more card is
            // never bound. A setting that has only an icon still hides the card.
            if (seeMoreSetting == null || seeMoreSetting.image == null && seeMoreSetting.title == null) {
                return items.size - 1
            } else {
                return items.size
            }
        } else {
            return 0
        }
    }

    inner class LargeHorizontalFoodViewHolder(private val itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val foodImage: PriceTagImageView = itemLayout.findViewById(R.id.item_horizontal_food_image_image)
        val titleText: TextView = itemLayout.findViewById(R.id.item_horizontal_food_title_text)
        val subtitle1Text: TextView = itemLayout.findViewById(R.id.item_horizontal_food_subtitle1_text)
        val subtitle3Text: TextView = itemLayout.findViewById(R.id.item_horizontal_food_subtitle3_text)
        val logoImage: ImageView = itemLayout.findViewById(R.id.item_horizontal_food_logo_image)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition indexes both this adapter's items and the listener's items. The
            // click is dropped when the listener's entry yields no link info.
            val p = adapterPosition
            val itemId = items[p]!!.layoutItemId
            val linkInfo = ReferenceItem.getLinkInfo(itemClickListener.items[p]?.linkId)
            if (linkInfo != null) {
                itemClickListener.onItemClick(linkInfo, linkInfo.layoutName, itemId)
            }
        }
    }

    inner class SeeMoreViewHolder(private val itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val imageView: ImageView = itemLayout.findViewById(R.id.item_see_more_image)
        val titleText: TextView = itemLayout.findViewById(R.id.item_see_more_title_text)
        val iconView: ImageView = itemLayout.findViewById(R.id.item_see_more_icon)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
                        // The see-more card carries no item data, so it only notifies the
                        // listener.
                        itemClickListener.onSeeMore()
        }
    }

    companion object {
        const val VIEW_TYPE_NORMAL = 0
        const val VIEW_TYPE_LAST_NO_POPULATE = 1
    }
}
