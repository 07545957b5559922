/*
 * Shows one feedback image and reports each tap to the owner with the row's adapter position.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.feedback

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.extensions.subscribeClick

class FeedbackGetImagesViewHolder(view:View,val onImageClick:(position:Int)->Unit) : RecyclerView.ViewHolder(view) {

    val image:ImageView=view.findViewById(R.id.imageView)

    init {
        subscribeClick(image,object :OnClickListener{
            override fun onClicked() {
                // The position is read at click time, so it stays correct after items move; during
                // layout changes it can be RecyclerView.NO_POSITION.
                onImageClick.invoke(absoluteAdapterPosition)
            }
        })
    }

}
