/*
 * Row for building a set of feedback images: tapping the image view fires the add callback and
 * tapping the delete icon fires the delete callback, each with the row's adapter position.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.feedback

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.extensions.subscribeClick

class FeedbackSendImagesViewHolder(view:View,val onDeleteImage:(position:Int)->Unit,val onAddImage:(position: Int)->Unit) :RecyclerView.ViewHolder(view) {

    val addImageView:ImageView=view.findViewById(R.id.imageView)

    val deleteImageView:ImageView=view.findViewById(R.id.deleteImageView)

    init {
        // Listeners are attached once in init, so a recycled holder keeps them, and the position
        // is read only when the click happens.
        subscribeClick(deleteImageView,object : OnClickListener {
            override fun onClicked() {
                onDeleteImage.invoke(absoluteAdapterPosition)
            }
        })

        subscribeClick(addImageView,object :OnClickListener{
            override fun onClicked() {
                onAddImage.invoke(absoluteAdapterPosition)
            }
        })
    }

}
