/*
 * Shows a list of phone numbers as plain padded text rows and reports a tapped row's position to
 * the listener given at construction. The row and its click listener are set up once per view
 * holder; binding only swaps the text.
 */
package com.app.foodmandu.util.callDialog

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.model.listener.OnItemClickListener

/**
 * Rows of phone numbers; a tap reports the row's position to itemClickListener.
 */
class PhoneListAdapter(
    private val phones: List<String?>,
    val itemClickListener: OnItemClickListener,
) : RecyclerView.Adapter<CorporateCallViewHolder>() {

    override fun getItemCount(): Int = phones.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CorporateCallViewHolder {
        // 16 dp in pixels, e.g. 32 px at density 2.0, on all four sides.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val row = TextView(parent.context).apply {
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The position is read when the row is tapped, so it follows rows reused for other
        // numbers; it is NO_POSITION while the row is detached.
        return CorporateCallViewHolder(row).also { holder ->
            row.setOnClickListener { itemClickListener.onClick(holder.absoluteAdapterPosition) }
        }
    }

    override fun onBindViewHolder(holder: CorporateCallViewHolder, position: Int) {
        // A null number shows an empty row.
        holder.numberView.text = phones[position]
    }
}
