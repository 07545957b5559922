/*
 * View holder for one feedback chip. It exposes the text and container views that the adapter
 * restyles on each bind. Clicks on the whole item are routed through `ClickDispatcher` bound to
 * this holder.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import com.app.foodmandu.R

class CancelTipVH(view: View, val listener: CancelTipItemListener) : RecyclerView.ViewHolder(view) {

    val valueText = itemView.findViewById<TextView>(R.id.text)
    val container = itemView.findViewById<FrameLayout>(R.id.container)

    companion object {
        @JvmField
        val defaultType: Int = 0
    }

    init {
        // The click handler is attached once per holder, in `init`, rather than on every bind, so
        // recycled holders never stack handlers.
        view.setOnClickListener(ClickDispatcher(this, 10))
    }
}
