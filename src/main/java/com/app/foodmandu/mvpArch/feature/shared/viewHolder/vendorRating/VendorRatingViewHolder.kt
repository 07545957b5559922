/*
 * Holds the views of one vendor review row and runs a horizontal gallery of that review's images
 * inside it. The imageUrls list is handed to the nested adapter and is also read by the tap
 * callback, so whoever binds the row should fill this same list rather than replace it. Property
 * initializers and init blocks run from top to bottom, and this order sets up the gallery.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating.VendorRatingImagesAdapter
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity

class VendorRatingViewHolder(context: VendorRatingActivity, view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.tv_rating_title)
    val dateView: TextView = view.findViewById(R.id.tv_date)
    val nameView: TextView = view.findViewById(R.id.tv_name)
    val commentView: TextView = view.findViewById(R.id.tv_comment)
    val replyView: TextView = view.findViewById(R.id.tv_reply)
    val ratingBar: RatingBar = view.findViewById(R.id.rb_rating)
    val countView: TextView = view.findViewById(R.id.tv_currency)
    private val imagesRecycler: RecyclerView = view.findViewById(R.id.rv_images)
    /**
     * Shared by reference with imagesAdapter and the tap callback, so both always see the same
     * entries.
     */
    val imageUrls = ArrayList<String>()
    val imagesLayout: ConstraintLayout = view.findViewById(R.id.cl_images)
    val authorView: TextView = view.findViewById(R.id.tv_author)
    val orderView: TextView = view.findViewById(R.id.tv_order)
    val timeView: TextView = view.findViewById(R.id.tv_time)

    init {
        imagesRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    // Tapping an image shows it in a full-screen dialog
    val imagesAdapter = VendorRatingImagesAdapter(context, imageUrls) imageClick@{ position ->
        val imageUrl = imageUrls.getOrNull(position) ?: return@imageClick
        // The translucent full-screen theme makes the dialog cover the activity. Because it is
        // cancelable, back or the close button dismisses it.
        val mDialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setCancelable(true)
        mDialog.setContentView(R.layout.dialog_image)
        val close: Button = mDialog.findViewById(R.id.btn_close)
        val cuisinesImage: ImageView = mDialog.findViewById(R.id.iv_cuisine)
        Glide.with(cuisinesImage.context).load(imageUrl).into(cuisinesImage)
        close.setOnClickListener { mDialog.dismiss() }
        mDialog.show()
    }

    init {
        // This block must stay below imagesAdapter. Init blocks and property initializers run in
        // order, so if it were placed earlier it would attach an adapter that is not yet
        // initialized.
        imagesRecycler.adapter = imagesAdapter
    }
}
