/*
 * Binds one notification tab's inbox list, with message rows and progress rows told apart by
 * whether the entry is null. The view type from getItemViewType picks the layout in
 * onCreateViewHolder, and one holder class serves both layouts. Binding fills the text, a relative
 * time, an optional screen-scaled image and the category badge, then hooks the tap to the
 * callback.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.util.DensityUtils
import com.app.foodmandu.util.ImageLoadUtil
import com.app.foodmandu.util.TimeAgo
import java.text.SimpleDateFormat

/**
 * Inbox rows of one notification tab over the tab's own list (a null entry is a loading row).
 * [tab] names the tab; the category badge is shown on the "All" tab only, where messages of every
 * category mix. A tap hands the message to [onItemClick].
 */
class NotificationAdapter(
    context: Context?,
    private val items: List<UserNotificationDTO?>,
    private val tab: String,
    private val onItemClick: (UserNotificationDTO?) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Every view is nullable because the progress layout shares this holder and may lack these
     * ids.
     */
    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageView: TextView? = itemView.findViewById(R.id.txv_message)
        val timeView: TextView? = itemView.findViewById(R.id.txv_time)
        val titleView: TextView? = itemView.findViewById(R.id.txv_title)
        val categoryView: TextView? = itemView.findViewById(R.id.tvCategoryBadge)
        val imageView: ImageView? = itemView.findViewById(R.id.ivNotificationImage)
        val imageContainer: View? = itemView.findViewById(R.id.flImageContainer)
    }

    /**
     * Type 1 marks a null (loading) entry and type 0 a message; onCreateViewHolder uses the same
     * numbers.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] == null) 1 else 0

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // Any type other than 0 inflates the progress layout.
        val layout = if (viewType == 0) R.layout.item_user_notification else R.layout.item_progress
        return NotificationViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // A loading row has nothing to bind, so binding stops at a null entry.
        val notification = items[position] ?: return
        holder.titleView?.text = notification.messageTitle
        holder.messageView?.text = notification.message
        // sentOn is "yyyy-MM-dd'T'HH:mm:ss.SSS" in local time; any other text leaves the time empty.
        holder.timeView?.text = try {
            // A null sentOn also throws inside the try, so it too leaves the time empty.
            TimeAgo.getTimeAgo(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(notification.sentOn)!!.time)
        } catch (e: Exception) {
            ""
        }
        // Visibility is set on both branches because a recycled holder keeps the state of the row
        // it showed before.
        if (notification.image.isNullOrEmpty()) {
            holder.imageContainer?.visibility = View.GONE
        } else {
            holder.imageContainer?.visibility = View.VISIBLE
            // For a 1080 px wide screen the image gets 1080 × 0.436 = 470.88, which toInt
            // truncates to 470 px high.
            ImageLoadUtil.loadImageWithPlaceholder(notification.image, holder.imageView, R.drawable.placehoder_white_bg)
            // The image is 0.436 of the screen width high.
            holder.imageView?.layoutParams?.height = (DensityUtils.getScreenWidth(holder.itemView.context) * 0.436f).toInt()
        }
        // A badge needs both the All tab and a non-empty category; otherwise it is hidden, which
        // also resets a recycled row.
        if (tab == "All" && !notification.category.isNullOrEmpty()) {
            holder.categoryView?.visibility = View.VISIBLE
            holder.categoryView?.text = notification.category
            // Without a badge colour the drawable is used untinted.
            AppCompatResources.getDrawable(holder.itemView.context, R.drawable.rounded_category_badge)?.let { badge ->
                notification.categoryBadgeColor?.let { DrawableCompat.setTint(badge, Color.parseColor(it)) }
                holder.categoryView?.background = badge
            }
        } else {
            holder.categoryView?.visibility = View.GONE
        }
        // The listener is replaced on every bind, so a recycled row always reports its current
        // entry.
        holder.itemView.setOnClickListener { onItemClick(notification) }
    }
}
