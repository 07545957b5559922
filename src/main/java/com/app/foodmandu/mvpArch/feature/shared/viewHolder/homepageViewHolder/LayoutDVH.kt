/*
 * Block holder with enclosing-view and category-click callbacks, both lateinit and required before
 * any call.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LayoutDVH(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var enclosingViewCallback:(fragment:Any?,layoutName:Any,position:Any)->Unit

   lateinit var categoryClickCallback:(element:Any?, layout:Any?, position: Any)->Unit

}
