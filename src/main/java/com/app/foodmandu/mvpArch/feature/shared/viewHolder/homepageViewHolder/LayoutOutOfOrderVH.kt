/*
 * Holds a single lateinit enclosing-view callback that must be assigned before use, plus a default
 * position of zero.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LayoutOutOfOrderVH(view: View) : RecyclerView.ViewHolder(view){

    lateinit var enclosingViewCallback:(fragment:Any?,layoutName:Any,position:Any)->Unit

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
