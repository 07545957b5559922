/*
 * Holder with one lateinit enclosing-view callback, which must be set before invoking, and a
 * default position constant of zero.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LayoutOVH(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var enclosingViewCallback:(fragment:Any?,layoutName:Any,position:Any)->Unit

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
