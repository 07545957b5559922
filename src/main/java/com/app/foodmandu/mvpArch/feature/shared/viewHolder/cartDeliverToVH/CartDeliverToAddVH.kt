/*
 * A cart delivery list row view holder with no fields or binding logic.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CartDeliverToAddVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
