/*
 * Uses one index space for two view types. Indices below items.size are product cells, and the
 * single index after them is the see-more cell, which exists only if hasSeeMore holds. Product
 * cells put imageUrl, title, subtitle1 and subtitle2 into the image, name, quantity and price
 * views. The see-more cell puts the setting's title, image and icon into item_see_more. A tap on a
 * product resolves the entry's linkId through ReferenceItem.getLinkInfo and calls onItemClick, and
 * a tap on the see-more cell calls onSeeMore.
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
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutEVHItemClickListener
import com.app.foodmandu.util.extensions.loadImageWithFallback
import com.bumptech.glide.Glide

/**
 * Layout E: a horizontal row of products, each with its picture, name, quantity and price, ending
 * in a see-more cell when the row has a see-more setting with an image or title.
 */
class ImageNameQuantityPriceAdapter(
    private val context: Context,
    private val items: List<ReferenceItem?>,
    private val seeMoreSetting: SeeMoreSetting?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned by the owner after construction; any tap before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener: LayoutEVHItemClickListener

    /**
     * True when the setting exists and has an image or a title. An icon alone does not add the
     * cell.
     */
    private val hasSeeMore: Boolean
        get() = seeMoreSetting != null && (seeMoreSetting.image != null || seeMoreSetting.title != null)

    /**
     * Example: 3 items and no see-more setting give a count of 3, so only the normal type is ever
     * requested.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < items.size) VIEW_TYPE_NORMAL else VIEW_TYPE_SEE_MORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_NORMAL) {
            ImageNameQuantityPriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_name_quantity_price, parent, false))
        } else {
            SeeMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_see_more, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageNameQuantityPriceViewHolder) {
            // items[position] is in range here because only positions below items.size get this
            // holder type.
            val item = items[position]
            // Null entries still bind, with a null URL and null texts.
            holder.image.loadImageWithFallback(item?.imageUrl)
            holder.nameText.text = item?.title
            holder.quantityText.text = item?.subtitle1
            holder.priceText.text = item?.subtitle2
        } else if (holder is SeeMoreViewHolder) {
            holder.titleText.text = seeMoreSetting?.title
            val image = seeMoreSetting?.image
            // Glide is called only for a non-empty URL, and the load is tied to the view's own
            // context.
            if (!image.isNullOrEmpty()) Glide.with(holder.imageView.context).load(image).into(holder.imageView)
            val icon = seeMoreSetting?.icon
            if (!icon.isNullOrEmpty()) Glide.with(holder.iconView.context).load(icon).into(holder.iconView)
        }
    }

    override fun getItemCount(): Int = items.size + if (hasSeeMore) 1 else 0

    inner class ImageNameQuantityPriceViewHolder(itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val image: ImageView = itemLayout.findViewById(R.id.item_inqp_image)
        val nameText: TextView = itemLayout.findViewById(R.id.item_inqp_name)
        val quantityText: TextView = itemLayout.findViewById(R.id.item_inqp_quantity)
        val priceText: TextView = itemLayout.findViewById(R.id.item_inqp_price)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // No callback runs when the position is -1, the entry is null, or its linkId has no
            // link info.
            val item = items.getOrNull(adapterPosition) ?: return
            val linkInfo = ReferenceItem.getLinkInfo(item.linkId) ?: return
            itemClickListener.onItemClick(linkInfo, linkInfo.layoutName, item.layoutItemId)
        }
    }

    inner class SeeMoreViewHolder(itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val imageView: ImageView = itemLayout.findViewById(R.id.item_see_more_image)
        val titleText: TextView = itemLayout.findViewById(R.id.item_see_more_title_text)
        val iconView: ImageView = itemLayout.findViewById(R.id.item_see_more_icon)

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
