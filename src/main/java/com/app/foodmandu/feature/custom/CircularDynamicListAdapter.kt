/*
 * Binds a nullable list of nullable ReferenceItem entries into item_circular cells, each showing
 * an image and a title with the subtitle always hidden. Each holder listens for taps on its whole
 * cell. It resolves the tapped entry's link through ReferenceItem.getLinkInfo before calling the
 * listener.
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
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutCVHCircularListClickListener
import com.app.foodmandu.util.extensions.loadImageWithPlaceholder

/**
 * Layout C: a horizontal row of round pictures with a name under each; a tap opens the item's link.
 */
class CircularDynamicListAdapter(
    private val context: Context,
    private val items: List<ReferenceItem?>?,
    private val itemClickListener: LayoutCVHCircularListClickListener
) : RecyclerView.Adapter<CircularDynamicListAdapter.CircularViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircularViewHolder =
        CircularViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circular, parent, false))

    override fun onBindViewHolder(holder: CircularViewHolder, position: Int) {
        // A null entry still binds, leaving the title null and passing a null URL to the image
        // loader.
        val item = items?.get(position)
        holder.image.loadImageWithPlaceholder(item?.imageUrl)
        holder.titleText.text = item?.title
        holder.subtitleText.visibility = View.GONE
    }

    /**
     * A null list counts as empty, so nothing is bound.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    inner class CircularViewHolder(itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val image: ImageView = itemLayout.findViewById(R.id.item_circular_image)
        val titleText: TextView = itemLayout.findViewById(R.id.item_circular_title)
        val subtitleText: TextView = itemLayout.findViewById(R.id.item_circular_subtitle)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // getOrNull also covers a position of -1, which RecyclerView reports while a cell is
            // being removed. Such a tap does nothing, and so does a tap on a null entry or on an
            // entry whose link does not resolve.
            val item = items?.getOrNull(adapterPosition) ?: return
            val linkInfo = ReferenceItem.getLinkInfo(item.linkId) ?: return
            itemClickListener.onItemClick(linkInfo, linkInfo.layoutName, item.layoutItemId)
        }
    }
}
