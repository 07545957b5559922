package com.app.foodmandu.util

import android.widget.ImageView

import com.bumptech.glide.Glide

/**
 * Image helpers for the newer screens. A null view is ignored.
 */
object ImageLoadUtils {

    /**
     * Loads url into imageView; an empty or null url leaves the view as it is.
     */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView?) {
        imageView ?: return
        if (url.isNullOrEmpty()) return
        Glide.with(imageView.context).load(url).into(imageView)
    }
}
