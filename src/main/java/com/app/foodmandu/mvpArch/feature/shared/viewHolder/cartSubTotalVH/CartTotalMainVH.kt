/*
 * Shared base for cart total rows; a null view throws NullPointerException.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class CartTotalMainVH(view: View?) : RecyclerView.ViewHolder(view!!) {
}
