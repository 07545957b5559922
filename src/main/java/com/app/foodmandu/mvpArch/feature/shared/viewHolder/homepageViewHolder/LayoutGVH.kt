/*
 * Block holder carrying lateinit enclosing-view and category-click callbacks that must be set
 * before invoking.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LayoutGVH(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var enclosingViewCallback:(fragment:Any?,layoutName:Any,position:Any)->Unit
    lateinit var categoryClickCallback:(element:Any?, layout:Any?, position: Any)->Unit

}
