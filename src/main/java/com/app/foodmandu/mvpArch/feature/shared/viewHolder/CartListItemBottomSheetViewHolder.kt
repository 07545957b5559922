/*
 * Bare RecyclerView holder for a cart item view, adding no fields or behaviour.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CartListItemBottomSheetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
