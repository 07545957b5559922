/*
 * Caches a cart total row's title, value, total and note texts and its top icon, found once at
 * construction so binding code can set them directly without repeated lookups.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.foodmandu.R

open class CartTotalVH(view: View) : CartTotalMainVH(view) {

    val titleText:TextView=view.findViewById(R.id.titleText)
    val valueText:TextView=view.findViewById(R.id.valueText)
    val totalText:TextView=view.findViewById(R.id.totalText)
    val noteText:TextView=view.findViewById(R.id.noteText)
    val iconImage:ImageView=view.findViewById(R.id.topImageView)



}
