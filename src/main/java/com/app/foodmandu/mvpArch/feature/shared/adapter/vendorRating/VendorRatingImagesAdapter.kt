/*
 * Shows the image URLs attached to one rating, one row per URL, each loaded with Glide. The click
 * callback is wrapped in a lambda and handed to each view holder, which decides when to call it
 * and with which Int.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating.VendorRatingImagesViewHolder
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.bumptech.glide.Glide

class VendorRatingImagesAdapter(
    private val context: VendorRatingActivity,
    private val imageUrls: ArrayList<String>,
    private val onImageClick: (Int) -> Unit
) : RecyclerView.Adapter<VendorRatingImagesViewHolder>() {

    /**
     * The count reads the list at call time, so whoever changes imageUrls must notify this
     * adapter.
     */
    override fun getItemCount() = imageUrls.size

    override fun onBindViewHolder(holder: VendorRatingImagesViewHolder, position: Int) {
        Glide.with(holder.itemView.context)
            .load(imageUrls[position])
            .into(holder.itemView.findViewById<ImageView>(R.id.imageView))
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): VendorRatingImagesViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.vendor_rating_images_item, parent, false)
        return VendorRatingImagesViewHolder(itemView,{onImageClick(it)})
    }
}
