/*
 * Binds a vertical list of ReferenceItem rows showing a title, two subtitles, a logo and two
 * optional extra info labels. onBindViewHolder fills each reused holder from the item at its
 * position. The holder's click handler resolves link info through itemClickListener. That listener
 * must be set before any click, and its items must line up with this adapter's positions.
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
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutHVHItemClickListener
import com.bumptech.glide.Glide

class SmallImageVerticalAdapter(
    private val context: Context,
    private val items: List<ReferenceItem>
) : RecyclerView.Adapter<SmallImageVerticalAdapter.SmallImageVerticalViewHolder>() {

    lateinit var itemClickListener: LayoutHVHItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallImageVerticalViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_small_image_vertical, parent, false)
        return SmallImageVerticalViewHolder(view)
    }

    override fun onBindViewHolder(holder: SmallImageVerticalViewHolder, position: Int) {
        holder.titleText.text = items[position].title

        val subtitle1Str = items[position].subtitle1
        holder.subtitle1Text.text = subtitle1Str

        val subtitle2 = items[position].subtitle2
        holder.subtitle2Text.text = subtitle2

        val logoImageUrl = items[position].logo
        // A missing or empty logo falls back to the placeholder drawable, so a reused row does not
        // keep an old logo.
        if (logoImageUrl != null && items[position].logo.isNotEmpty()) {
            Glide.with(holder.logoImage.context).load(items[position].logo).into(holder.logoImage)
        } else {
            Glide.with(holder.logoImage.context).load(R.drawable.ic_placeholder_book_image).into(holder.logoImage)
        }

        val extraInfo1 = items[position].extraInfo1
        // Each extra info label is hidden when its text is empty and shown with that text
        // otherwise. Both branches set visibility explicitly because holders are reused for other
        // rows.
        if (extraInfo1.isEmpty()) {
            holder.extraInfo1Text.visibility = View.GONE
        } else {
            holder.extraInfo1Text.visibility = View.VISIBLE
            holder.extraInfo1Text.text = items[position].extraInfo1
        }

        val extraInfo2 = items[position].extraInfo2
        if (extraInfo2.isEmpty()) {
            holder.extraInfo2Text.visibility = View.GONE
        } else {
            holder.extraInfo2Text.visibility = View.VISIBLE
            holder.extraInfo2Text.text = items[position].extraInfo2
        }

        // The container view is hidden on the last row only. With five items, position 4 hides it
        // and positions 0 to 3 show it. The VISIBLE branch restores the container when a holder
        // that bound the last row is reused.
        val lastPosition = items.size - 1
        if (position == lastPosition) {
            holder.container.visibility = View.GONE
        } else {
            holder.container.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SmallImageVerticalViewHolder(private val itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        /**
         * Shown or hidden per row by onBindViewHolder, depending on whether the row is the last
         * one.
         */
        val container: View = itemLayout.findViewById(R.id.item_small_image_vertical_container)

        val titleText: TextView = itemLayout.findViewById(R.id.item_home_food_second_title_text)
        val subtitle1Text: TextView = itemLayout.findViewById(R.id.item_home_food_second_subtitle1_text)
        val subtitle2Text: TextView = itemLayout.findViewById(R.id.item_home_food_second_subtitle2_text)
        val logoImage: ImageView = itemLayout.findViewById(R.id.item_food_menu_logo_image)
        val extraInfo1Text: TextView = itemLayout.findViewById(R.id.item_small_image_vertical_extra_info1)
        val extraInfo2Text: TextView = itemLayout.findViewById(R.id.item_small_image_vertical_extra_info2)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The item id comes from this adapter's list and the link id from the listener's list
            // at the same position. If there is no link info, no callback is made.
            val p = adapterPosition
            val itemId = items[p].layoutItemId
            val linkInfo = ReferenceItem.getLinkInfo(itemClickListener.items[p]?.linkId)
            if (linkInfo != null) {
                itemClickListener.onItemClick(linkInfo, linkInfo.layoutName, itemId)
            }
        }
    }
}
