/*
 * Holds a block's nested RecyclerView along with three callbacks given at construction: one for
 * the enclosing view, one for category clicks and one for see-more behaviour.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R

class LayoutAVH(itemView : View,
                     val setEnclosingViewFunctionality:(Any?,Any?,Any)->Unit,
                     val categoryClickController:(clickedObject:Any?, Any?, position: Any)->Unit,
                     val setSeeMoreBehaviour:(headerObject:Any?)->Unit) :

        RecyclerView.ViewHolder(itemView){

    val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview)

}
