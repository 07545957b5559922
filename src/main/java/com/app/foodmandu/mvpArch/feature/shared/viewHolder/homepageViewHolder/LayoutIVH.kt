/*
 * Holds lateinit enclosing-view and category-click callbacks, which must be set before either is
 * called.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LayoutIVH(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var enclosingViewCallback:(fragment:Any?,layoutName:Any,position:Any)->Unit
    lateinit var categoryClickCallback:(element:Any?, layout:Any?, position: Any)->Unit

}
