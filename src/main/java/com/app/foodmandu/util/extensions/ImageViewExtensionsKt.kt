package com.app.foodmandu.util.extensions

import android.widget.ImageView

import com.app.foodmandu.R
import com.bumptech.glide.Glide

/**
 * Calling load with placeholder image
 */
fun ImageView?.loadImageWithPlaceholder(url: String?) {
    // A null or blank url loads the placeholder drawable directly instead of requesting an empty
    // address. The receiver is nullable, but !! throws NullPointerException when it is null.
    if (url == null || url.isBlank()) {
        Glide.with(this!!.context).load(R.drawable.placeholder_icon).placeholder(R.drawable.placeholder_icon)
            .into(this)
    } else {
        // error shows the same placeholder if the download fails, so the view never stays empty.
        Glide.with(this!!.context).load(url).placeholder(R.drawable.placeholder_icon)
            .error(R.drawable.placeholder_icon).into(this)
    }
}

/**
 * Calling load blank
 * Called image to display while it is failed to load
 */
fun ImageView?.loadImageWithFallback(url: String?) {
    // A null or blank url loads the background drawable directly. A null receiver throws
    // NullPointerException at !!.
    if (url == null || url.isBlank()) {
        Glide.with(this!!.context).load(R.drawable.rectangle_common_bg)
            .placeholder(R.drawable.rectangle_common_bg)
            .into(this)
    } else {
        // The same drawable is used while loading and on failure.
        Glide.with(this!!.context).load(url).placeholder(R.drawable.rectangle_common_bg)
            .error(R.drawable.rectangle_common_bg).into(this)
    }
}

/**
 * Common call for load image
 */
fun ImageView.loadImage(url: String?) {
    // Unlike the two helpers above, the receiver here is non-null; a blank url falls back to the
    // profile icon.
    if (url == null || url.isBlank()) {
        Glide.with(this.context).load(R.drawable.icon_create_profile)
            .placeholder(R.drawable.icon_create_profile)
            .into(this)
    } else {
        Glide.with(this.context).load(url).placeholder(R.drawable.icon_create_profile)
            .error(R.drawable.icon_create_profile).into(this)
    }
}
