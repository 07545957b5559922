package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LayoutJVH(view: View) : RecyclerView.ViewHolder(view){

    /**
     * Both must be set before binding; LayoutJVHSliderClickListener reads categoryClickCallback.
     */
    lateinit var enclosingViewCallback:(fragment:Any?,layoutName:Any,position:Any)->Unit
    lateinit var categoryClickCallback:(element:Any?, layout:Any?, position: Any)->Unit // to handle clicking of the links from the slider block
}
