/*
 * Binds a vendor's user ratings: reviewer name, food condition and packaging scores, overall
 * stars, an optional comment, order and rating dates, attached images and the vendor's reply. A
 * null list shows no rows. Holders are recycled across ratings, so each bind sets or hides every
 * optional view for the current rating. On the same bind it refills the holder's image list and
 * refreshes its images adapter.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.model.response.vedorRating.UserRating
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating.VendorRatingViewHolder
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.app.foodmandu.util.extensions.gone
import com.app.foodmandu.util.extensions.show

class VendorRatingAdapter(
    private val activity: VendorRatingActivity,
    private val ratings: ArrayList<UserRating>?
) : RecyclerView.Adapter<VendorRatingViewHolder>() {

    override fun getItemCount(): Int = ratings?.size ?: 0

    override fun onBindViewHolder(holder: VendorRatingViewHolder, position: Int) {
        ratings?.get(position)?.let { vendorRating ->
            holder.titleView.text = "${vendorRating.firstName} ${vendorRating.lastName}"
            // Scores are wrapped in parentheses, so a food condition score of 4 reads "(4)".
            holder.commentView.text = String.format("(${vendorRating.foodConditionScore})")
            holder.replyView.text = String.format("(${vendorRating.packagingScore})")
            holder.ratingBar.rating = vendorRating.overall

            // Bind comment or hide if empty
            if (vendorRating.comment.isEmpty()) {
                holder.countView.gone()
            } else {
                holder.countView.show()
                holder.countView.text = vendorRating.comment
            }

            // Bind order date
            if (vendorRating.orderDate != "") {
                holder.dateView.text = String.format("Ordered on ${vendorRating.orderDate}")
                holder.dateView.visibility = View.VISIBLE
            } else {
                holder.dateView.gone()
            }

            // Bind rated date
            if (vendorRating.ratedDate != "") {
                holder.nameView.text = vendorRating.ratedDate
                holder.nameView.visibility = View.VISIBLE
            } else {
                holder.nameView.gone()
            }

            // Bind images
            holder.imageUrls.clear()
            vendorRating.images?.let {
                // A null or empty image list leaves the holder's imageUrls empty. Otherwise
                // the URLs replace the previous ones, and the whole images adapter is refreshed.
                if (it.isNotEmpty()) {
                    holder.imageUrls.addAll(it)
                }
            }
            holder.imagesAdapter?.notifyDataSetChanged()

            // Bind reply message
            if (vendorRating.vendorRating.replyMessage.isEmpty()) {
                holder.imagesLayout.gone()
            } else {
                holder.imagesLayout.show()
            }

            // An empty vendor name falls back to the generic label, so the name Cafe gives "Reply
            // From Cafe" and an empty name gives "Reply From Vendor". Reply text and date are set
            // even when the layout is hidden.
            holder.authorView.text = if (vendorRating.vendorRating.vendorName.isEmpty()) {
                String.format("Reply From Vendor")
            } else {
                "Reply From ${vendorRating.vendorRating.vendorName}"
            }
            holder.timeView.text = vendorRating.vendorRating.replyMessage
            holder.orderView.text = vendorRating.vendorRating.replyDate
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorRatingViewHolder {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.vendor_rating_item, parent, false)
        return VendorRatingViewHolder(activity,itemView)
    }
}
