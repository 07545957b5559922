/*
 * Category block holder with lateinit enclosing-view and see-more callbacks that must be assigned
 * before either is invoked.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LayoutCategoryVH(view: View) : RecyclerView.ViewHolder(view) {


    lateinit var enclosingViewCallback:(fragment:Any?,layoutName:Any,position:Any)->Unit
    lateinit var seeMoreCallback:(headerObject:Any?)->Unit
}
