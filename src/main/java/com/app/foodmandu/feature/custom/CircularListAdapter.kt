/*
 * Binds a list of CategoryItem entries into item_circular cells, loading each icon and title and
 * hiding the subtitle. Taps are reported to itemClickListener by position only, so finding the
 * tapped item is left to the listener.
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
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutCategoryVHItemClickListener
import com.app.foodmandu.util.extensions.loadImageWithPlaceholder

/**
 * The categories row: each featured category as a round icon with its name under it.
 */
class CircularListAdapter(
    private val context: Context,
    private val items: List<CategoryItem?>
) : RecyclerView.Adapter<CircularListAdapter.CircularViewHolder>() {

    /**
     * This must be assigned before any cell is tapped, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener: LayoutCategoryVHItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircularViewHolder =
        CircularViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circular, parent, false))

    override fun onBindViewHolder(holder: CircularViewHolder, position: Int) {
        // The list itself is non-null, but its entries may be null. A null entry binds an empty
        // title and a null icon URL.
        val item = items[position]
        holder.image.loadImageWithPlaceholder(item?.icon)
        holder.titleText.text = item?.title
        holder.subtitleText.visibility = View.GONE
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
            // Passes adapterPosition unchecked, so the value is -1 if the cell is tapped while it
            // is being removed.
            itemClickListener.onItemClick(adapterPosition)
        }
    }
}
