package com.app.foodmandu.util

import android.widget.ImageView

import com.bumptech.glide.Glide

/**
 * Loads pictures by URL into image views with Glide. A null view is ignored.
 */
object ImageLoadUtil {

    /**
     * Shows placeholder while the picture loads and when it cannot be had.
     */
    @JvmStatic
    fun loadImageWithPlaceholder(url: String?, imageView: ImageView?, placeholder: Int) {
        imageView ?: return
        Glide.with(imageView.context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /**
     * Shows fallback only when there is no URL or the picture cannot be had.
     */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView?, fallback: Int) {
        imageView ?: return
        Glide.with(imageView.context).load(url).error(fallback).fallback(fallback).into(imageView)
    }
}
