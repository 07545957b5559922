/*
 * Caches the views of one notification row by id when the holder is created, so binding code only
 * has to set text and images.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.util.libs.roundedCorner.RoundKornerFrameLayout

class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText = itemView.findViewById<TextView>(R.id.title)
    val messageText = itemView.findViewById<TextView>(R.id.message)
    val categoryText = itemView.findViewById<TextView>(R.id.location)

    init {
        itemView.findViewById<TextView>(R.id.tvNotificationTime)
    }

    val iconImage = itemView.findViewById<ImageView>(R.id.icon)
    val thumbnailImage = itemView.findViewById<ImageView>(R.id.ivNotificationImage)
    /**
     * The row's rounded-corner container, held as its library type so binding code can reach that
     * type's own methods.
     */
    val cardLayout = itemView.findViewById<RoundKornerFrameLayout>(R.id.viewAlpha)
}
