/*
 * Block holder with three lateinit callbacks, for the enclosing view, category clicks and
 * see-more, each needing assignment before use.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LayoutEVH(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var enclosingViewCallback:(fragment:Any?,layoutName:Any,position:Any)->Unit
    lateinit var categoryClickCallback:(element:Any?, layout:Any?, position: Any)->Unit
    lateinit var seeMoreCallback:(headerObject:Any?)->Unit



}
