/*
 * Binds a vertical list of ReferenceItem cards, each with a captioned image, a title, two
 * subtitles and a logo. onBindViewHolder fills the holder's views from the item at that position
 * and sets the image height from the screen width. The holder resolves link info through
 * itemClickListener on each click. That listener must be set before any click, and its items must
 * line up with this adapter's positions.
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
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutDVHItemClickListener
import com.bumptech.glide.Glide

class LargeVerticalAdapter(
    private val context: Context,
    private val items: List<ReferenceItem>
) : RecyclerView.Adapter<LargeVerticalAdapter.LargeVerticalViewHolder>() {

    lateinit var itemClickListener: LayoutDVHItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeVerticalViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_large_vertical, parent, false)
        return LargeVerticalViewHolder(view)
    }

    override fun onBindViewHolder(holder: LargeVerticalViewHolder, position: Int) {
        // The image view is collapsed when there is no URL. Otherwise it is made visible again,
        // because holders are reused. Extra info is passed to the image view in both cases.
        if (items[position].imageUrl != null && items[position].imageUrl.isNotEmpty()) {
            holder.image.setImage(items[position].imageUrl)
            holder.image.visibility = View.VISIBLE
        } else {
            holder.image.visibility = View.GONE
        }

        holder.image.setExtraInfo(items[position].extraInfo1, items[position].extraInfo2)

        val titleStr = items[position].title
        holder.titleText.text = titleStr

        val subtitle1Str = items[position].subtitle1
        holder.subtitle1Text.text = subtitle1Str

        val subtitle2 = items[position].subtitle2
        holder.subtitle2Text.text = subtitle2

        val logoImageUrl = items[position].logo
        // A missing or empty logo loads the placeholder drawable, so a reused holder does not keep
        // another row's logo.
        if (logoImageUrl != null && items[position].logo.isNotEmpty()) {
            Glide.with(holder.logoImage.context).load(items[position].logo).into(holder.logoImage)
        } else {
            Glide.with(holder.logoImage.context).load(R.drawable.ic_placeholder_book_image).into(holder.logoImage)
        }

        if (context != null) {
            // Only the height changes, to a fixed fraction of the screen width truncated by toInt:
            // a screen 1080 pixels wide gives 519 pixels. Both branches below do the same thing,
            // and nothing is resized when the view has no layout params.
            val imageHeight = context.resources.displayMetrics.widthPixels * .48055556f
            val params = holder.image.layoutParams
            if (params != null) {
                if (params is ViewGroup.MarginLayoutParams) {
                    params.height = imageHeight.toInt()
                    holder.image.layoutParams = params
                } else {
                    params.height = imageHeight.toInt()
                    holder.image.layoutParams = params
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class LargeVerticalViewHolder(private val itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val image: TransparentCaptionImageView = itemLayout.findViewById(R.id.item_vertical_food_image)
        val titleText: TextView = itemLayout.findViewById(R.id.item_home_food_second_title_text)
        val subtitle1Text: TextView = itemLayout.findViewById(R.id.item_home_food_second_subtitle1_text)
        val subtitle2Text: TextView = itemLayout.findViewById(R.id.item_home_food_second_subtitle2_text)
        val logoImage: ImageView = itemLayout.findViewById(R.id.item_food_menu_logo_image)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Clicks that resolve to no link info are ignored. The item id comes from this
            // adapter's list, while the link id comes from the listener's list at the same
            // position.
            val p = adapterPosition
            val itemId = items[p].layoutItemId
            val linkInfo = ReferenceItem.getLinkInfo(itemClickListener.items[p]?.linkId)
            if (linkInfo != null) {
                itemClickListener.onItemClick(linkInfo, linkInfo.layoutName, itemId)
            }
        }
    }
}
