/*
 * Holds enclosing-view, category-click and see-more callbacks as lateinit properties; invoking one
 * before it is set throws.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LayoutFVH(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var enclosingViewCallback:(fragment:Any?,layoutName:Any,position:Any)->Unit
    lateinit var categoryClickCallback:(element:Any?, layout:Any?, position: Any)->Unit
    lateinit var seeMoreCallback:(headerObject:Any?)->Unit


}
