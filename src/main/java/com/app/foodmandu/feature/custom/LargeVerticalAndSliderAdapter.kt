/*
 * Binds each ReferenceItem into an item_large_vertical_slider card. It rebuilds the card's
 * SliderLayout from the item's referenceItemList, with one StoreBannerSliderView page per entry.
 * Each page's click handler reports to OnLayoutJElementClickListener.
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
import com.app.foodmandu.util.SliderLayout
import com.app.foodmandu.util.libs.baseSliderView.SliderTypes.BaseSliderView
import com.app.foodmandu.util.libs.baseSliderView.SliderTypes.StoreBannerSliderView

/**
 * Layout J: a vertical list of cards, each with a title, a subtitle and a slider of its own items
 * (the item's referenceItemList); a tap on a slide reports the card's position and the slide's link.
 */
class LargeVerticalAndSliderAdapter(
    private val context: Context,
    private val items: List<ReferenceItem?>,
    private val listener: OnLayoutJElementClickListener
) : RecyclerView.Adapter<LargeVerticalAndSliderAdapter.SliderCardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderCardViewHolder =
        SliderCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_large_vertical_slider, parent, false))

    override fun onBindViewHolder(holder: SliderCardViewHolder, position: Int) {
        val item = items[position]
        holder.titleText.text = item?.title
        holder.subtitleText.text = item?.subtitle1
        // Recycled holders still hold the previous card's pages, so clearing them first keeps
        // pages from piling up.
        holder.slider.removeAllSliders()
        val slides = item?.referenceItemList ?: emptyList()
        for (slide in slides) {
            // Example: an item with 3 entries in referenceItemList gets 3 pages, and an item with
            // none gets no pages and a hidden slider.
            val page = StoreBannerSliderView(context)
            page.imageUrl = slide?.imageUrl
            page.onSliderClickListener = BaseSliderView.OnSliderClickListener {
                val linkId = slide?.linkId
                // The card position is read from the holder at click time rather than captured at
                // bind, so it stays current after the list shifts. A slide without a linkId
                // reports nothing.
                if (linkId != null) listener.onElementClicked(holder.adapterPosition, linkId)
            }
            holder.slider.addSlider(page)
        }
        // With no slides, the slider is hidden rather than left empty.
        holder.slider.visibility = if (slides.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = items.size

    inner class SliderCardViewHolder(itemLayout: View) : RecyclerView.ViewHolder(itemLayout) {
        val titleText: TextView = itemLayout.findViewById(R.id.item_large_vertical_slider_title)
        val subtitleText: TextView = itemLayout.findViewById(R.id.item_large_vertical_slider_subtitle)
        val slider: SliderLayout = itemLayout.findViewById(R.id.item_large_vertical_slider)
    }
}
