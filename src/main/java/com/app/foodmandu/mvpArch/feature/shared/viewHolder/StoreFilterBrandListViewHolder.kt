package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds no binding or state; callers work on itemView directly.
 */
class StoreFilterBrandListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** What a click on the row's brand checkbox runs; with no brand held, nothing beyond the checkbox changes. */
    val clickAction: (Void?) -> Unit = {}

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
