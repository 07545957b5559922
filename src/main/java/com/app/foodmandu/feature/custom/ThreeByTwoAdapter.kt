/*
 * Binds a grid of square image tiles with a title, sized so three tiles fit across the screen
 * width. onBindViewHolder loads the image or a placeholder, then sets square dimensions from the
 * display width. The title is given the tile's width. Clicks resolve link info through
 * itemClickListener, which must be set before any click and whose items must match this adapter's
 * positions.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutGVHItemClickListener
import com.app.foodmandu.util.DensityUtils
import com.bumptech.glide.Glide

class ThreeByTwoAdapter(
    private val context: Context,
    private val items: List<ReferenceItem>
): RecyclerView.Adapter<ThreeByTwoAdapter.ThreeByTwoViewHolder>() {

    lateinit var itemClickListener: LayoutGVHItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreeByTwoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_three_by_two_layout, parent, false)
        return ThreeByTwoViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThreeByTwoViewHolder, position: Int) {
        // An empty image URL loads the placeholder drawable instead.
        if (items[position].imageUrl.isEmpty()) {
            Glide.with(holder.imageView.context).load(R.drawable.ic_placeholder_book_image).into(holder.imageView)
        } else {
            Glide.with(holder.imageView.context).load(items[position].imageUrl).into(holder.imageView)
        }
        holder.titleText.text = items[position].title

        if (context != null) {
            // The cast requires the image's parent to supply FrameLayout params, or it throws.
            // Side = (screen width - dpToPx(32)) / 3, using integer division. If dpToPx(32)
            // returns 96 on a 1080 pixel screen, each tile is (1080 - 96) / 3 = 328 pixels wide
            // and high.
            val params = holder.imageView.layoutParams as FrameLayout.LayoutParams
            params.width = (context.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(32))/3
            params.height = (context.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(32))/3
            holder.imageView.layoutParams = params
            // The title keeps its own params and placement and takes only the tile's width.
            val titleParams = holder.titleText.layoutParams
            titleParams.width = params.width
            holder.titleText.layoutParams = titleParams
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ThreeByTwoViewHolder(private val itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val imageView: ImageView = itemLayout.findViewById(R.id.item_three_by_two_image_view)
        val titleText: TextView = itemLayout.findViewById(R.id.item_three_by_two_title_text_view)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Clicks whose link id gives no link info are ignored. The item id still comes from
            // this adapter's list, not the listener's.
            val p = adapterPosition
            val itemId = items[p].layoutItemId
            val linkInfo = ReferenceItem.getLinkInfo(itemClickListener.items[p]?.linkId)
            if (linkInfo != null) {
                itemClickListener.onItemClick(linkInfo, linkInfo.layoutName, itemId)
            }
        }
    }
}
