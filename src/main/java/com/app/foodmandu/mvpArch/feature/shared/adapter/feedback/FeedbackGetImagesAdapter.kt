/*
 * Shows feedback images that already exist as URL strings, loads each with Glide and reports taps
 * by Int. The rows use the same items_feedback_images layout as the send adapter, so the remove
 * control is hidden here.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.feedback.FeedbackGetImagesViewHolder
import com.bumptech.glide.Glide

class FeedbackGetImagesAdapter(
    val images: ArrayList<String>,
    val onImageClick: (Int) -> Unit
) : RecyclerView.Adapter<FeedbackGetImagesViewHolder>() {

    override fun getItemCount(): Int = images.size

    /**
     * The holder gets a lambda that passes its Int argument unchanged to onImageClick.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): FeedbackGetImagesViewHolder =
        FeedbackGetImagesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.items_feedback_images, parent, false)
        ) { onImageClick(it) }

    override fun onBindViewHolder(
        holder: FeedbackGetImagesViewHolder,
        position: Int
    ) {
        // Views are looked up by id on each bind, not cached. The load uses the context of the
        // holder's own view.
        Glide.with(holder.itemView.context)
            .load(images[position])
            .into(holder.itemView.findViewById<ImageView>(R.id.picturesImage))
        // Remote images cannot be removed, so the close button stays hidden
        holder.itemView.findViewById<ImageView>(R.id.closeIv).visibility = View.GONE
    }
}
