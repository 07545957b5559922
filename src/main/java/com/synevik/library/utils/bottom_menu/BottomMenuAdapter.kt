/*
 * Shows a list of menu items as rows and passes a tapped row's item to a listener. Icon tint, text
 * color and typeface are fixed when the adapter is created. Callers fill the public `items` list
 * and call notify themselves; the adapter only reads it.
 */
package com.synevik.library.utils.bottom_menu

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.synevik.library.databinding.ItemHcBottomPopupMenuBinding

internal class BottomMenuAdapter(
    private val iconColor: Int,
    private val textColor: Int,
    private val typeface: Typeface?,
    private val listener: Listener,
) : RecyclerView.Adapter<BottomMenuAdapter.Holder>() {

    interface Listener {
        fun onItemClick(item: BottomMenuDataItem)
    }

    internal inner class Holder internal constructor(binding: ItemHcBottomPopupMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val binding: ItemHcBottomPopupMenuBinding

        init {
            this.binding = binding
        }
    }

    /**
     * Starts empty. Nothing here notifies the RecyclerView when it changes, so whoever edits it
     * must call a notify method afterwards.
     */
    val items = arrayListOf<BottomMenuDataItem>()

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val listener = listener

        with(holder.binding) {
            item.iconRes?.let(icon::setImageResource)
            icon.setColorFilter(iconColor)
            // Visibility follows iconRes on every bind, so a recycled row that had an icon is
            // hidden for an item without one.
            icon.isVisible = item.iconRes != null

            // A string resource takes precedence over the plain text
            val text = when {
                // With textRes set, the resource string is shown and item.text is ignored.
                item.textRes != null -> root.context.getString(item.textRes) ?: item.text
                else -> item.text
            }

            this.text.typeface = typeface
            this.text.text = text
            this.text.setTextColor(textColor)

            // The click handler is set again on each bind, so a recycled row reports the item it
            // shows now, not the one it was created for.
            root.setOnClickListener { listener.onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemHcBottomPopupMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }
}
