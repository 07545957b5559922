/*
 * Binds a list of optional reference items to round-picture cells inflated from item_circular and
 * routes taps back to a LayoutKVHCircularListClickListener. Binding and clicking both read the
 * same list by position, so the null check that makes a see-more cell in onBindViewHolder matches
 * the one in onClick. Taps on real items reach the listener as link info resolved from their link
 * id.
 */
package com.app.foodmandu.feature.custom.layoutP

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutKVHCircularListClickListener
import com.app.foodmandu.util.extensions.loadImageWithPlaceholder

/**
 * Layout K: round pictures with a title and a subtitle under each. A null entry in the list is the
 * see-more cell, shown with the row's see-more setting.
 */
class CircularListWithTitleAdapter(
    private val items: List<ReferenceItem?>,
    private val itemClickListener: LayoutKVHCircularListClickListener,
    private val seeMoreSetting: SeeMoreSetting?
) : RecyclerView.Adapter<CircularListWithTitleAdapter.CircularViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircularViewHolder =
        CircularViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_circular, parent, false))

    override fun onBindViewHolder(holder: CircularViewHolder, position: Int) {
        val item = items[position]
        if (item == null) {
            holder.image.loadImageWithPlaceholder(seeMoreSetting?.image)
            // A missing setting or a null title falls back to the see_more string resource, and
            // this cell never shows a subtitle.
            holder.titleText.text = seeMoreSetting?.title ?: holder.itemView.context.getString(R.string.see_more)
            holder.subtitleText.visibility = View.GONE
        } else {
            holder.image.loadImageWithPlaceholder(item.imageUrl)
            holder.titleText.text = item.title
            holder.subtitleText.text = item.subtitle1
            // Visibility is set in both branches because holders are recycled: a cell last used
            // for see-more would otherwise keep its subtitle hidden.
            holder.subtitleText.visibility = if (item.subtitle1.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = items.size

    inner class CircularViewHolder(itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val image: ImageView = itemLayout.findViewById(R.id.item_circular_image)
        val titleText: TextView = itemLayout.findViewById(R.id.item_circular_title)
        val subtitleText: TextView = itemLayout.findViewById(R.id.item_circular_subtitle)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // NO_POSITION means the holder is not bound to a row at the moment, such as while an
            // adapter update is pending, so the tap is dropped.
            if (position == RecyclerView.NO_POSITION) return
            val item = items[position]
            if (item == null) {
                itemClickListener.onSeeMore()
                return
            }
            // An item whose link id yields no link info is ignored without any callback; otherwise
            // the listener gets that info, its layout name and the item's layout item id.
            val linkInfo = ReferenceItem.getLinkInfo(item.linkId) ?: return
            itemClickListener.onItemClick(linkInfo, linkInfo.layoutName, item.layoutItemId)
        }
    }
}
