/*
 * Binds a two-column grid of square captioned images, each with a title and a subtitle.
 * onBindViewHolder passes the image URL and both extra info values to the image view and fills the
 * texts. It then sizes the image as a square from the display width. The holder forwards clicks to
 * itemClickListener, which must be assigned before the first click.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutIVHItemClickListener
import com.app.foodmandu.util.DensityUtils

class TwoByTwoAdapter(
    private val context: Context,
    private val items: List<ReferenceItem>
) :
    RecyclerView.Adapter<TwoByTwoAdapter.TwoByTwoViewHolder>() {

    lateinit var itemClickListener: LayoutIVHItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwoByTwoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_two_by_two_layout, parent, false)
        return TwoByTwoViewHolder(view)
    }

    override fun onBindViewHolder(holder: TwoByTwoViewHolder, position: Int) {
        // Unlike the vertical adapters, no empty-URL check is made here; the value goes straight
        // to setImage.
        holder.image.setImage(items[position].imageUrl)

        val extraInfo1 = items[position].extraInfo1
        val extraInfo2 = items[position].extraInfo2

        holder.image.setExtraInfo(extraInfo1, extraInfo2)

        val title = items[position].title
        holder.titleText.text = title
        val subtitle1Text = items[position].subtitle1
        holder.subtitle1Text.text = subtitle1Text

        if (context != null) {
            val params = holder.image.layoutParams
            if (params != null) {
                // Side = (screen width - dpToPx(32)) / 2, using integer division. If dpToPx(32) is
                // 96 on a 1080 pixel screen, each square is 492 pixels. Both branches apply the
                // same width and height, and sizing is skipped when the view has no layout params.
                val squareWidth = (context.resources.displayMetrics.widthPixels-DensityUtils.dpToPx(32)) / 2
                if (params is ViewGroup.MarginLayoutParams) {
                    params.width = squareWidth
                    params.height = squareWidth
                    holder.image.layoutParams = params
                } else {
                    params.width = squareWidth
                    params.height = squareWidth
                    holder.image.layoutParams = params
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TwoByTwoViewHolder(private val itemLayout: View) : RecyclerView.ViewHolder(itemLayout), View.OnClickListener {
        val image: TransparentCaptionImageView = itemLayout.findViewById(R.id.item_two_by_two_image_image)
        val titleText: TextView = itemLayout.findViewById(R.id.item_two_by_two_title_text_view)
        val subtitle1Text: TextView = itemLayout.findViewById(R.id.item_two_by_two_subtitle1_text_view)

        init {
            itemLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The item id is taken from this adapter's list, while the link id comes from the
            // listener's entry at the same position.
            val p = adapterPosition
            val itemId = items[p].layoutItemId
            // Clicks whose linkId resolves to no link info are ignored. itemClickListener.items must line
            // up with this adapter's positions.
            val linkInfo = ReferenceItem.getLinkInfo(itemClickListener.items[p]?.linkId)
            if (linkInfo != null) {
                itemClickListener.onItemClick(linkInfo, linkInfo.layoutName, itemId)
            }
        }
    }
}
