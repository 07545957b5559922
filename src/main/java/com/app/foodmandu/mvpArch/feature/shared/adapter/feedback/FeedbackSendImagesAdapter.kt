/*
 * Shows bitmaps chosen for a feedback being sent, with callbacks for tapping or removing an image
 * by Int. Glide draws each Bitmap into the row's picturesImage view. The caller owns the list, so
 * after adding or removing bitmaps it must notify this adapter.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.feedback

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.feedback.FeedbackSendImagesViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class FeedbackSendImagesAdapter(
    val context: Context,
    val images: ArrayList<Bitmap>,
    val onImageClick: (Int) -> Unit,
    val onImageRemove: (Int) -> Unit
) : RecyclerView.Adapter<FeedbackSendImagesViewHolder>() {

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): FeedbackSendImagesViewHolder =
        FeedbackSendImagesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.items_feedback_images, parent, false),
            { onImageClick(it) },
            { onImageRemove(it) }
        )

    override fun onBindViewHolder(
        holder: FeedbackSendImagesViewHolder,
        position: Int
    ) {
        // Glide is tied to the constructor context, not the row's. DiskCacheStrategy.ALL applies
        // to these in-memory bitmaps. Unlike the remote-image adapter, the close view keeps the
        // visibility the layout gives it.
        Glide.with(context)
            .asDrawable()
            .load(images[position])
            .apply(RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(holder.itemView.findViewById<ImageView>(R.id.picturesImage))
    }
}
