/*
 * Block holder with lateinit enclosing-view, category-click and see-more callbacks; each must be
 * set before it is invoked.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LayoutKVH(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var enclosingViewCallback:(fragment:Any?,layoutName:Any,position:Any)->Unit
    lateinit var categoryClickCallback:(element:Any?, layout:Any?, position: Any)->Unit
    lateinit var seeMoreCallback:(headerObject:Any?)->Unit


}
