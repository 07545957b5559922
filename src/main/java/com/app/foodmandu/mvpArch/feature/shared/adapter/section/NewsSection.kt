/*
 * A section of a sectioned RecyclerView adapter that shows title as its header and one row per
 * string in items. Each row shows the first "|"-separated field with its first letter capitalized.
 * Tapping a row passes that displayed text and the row's index to the current SuggestionFragment
 * instance.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.section

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.section.HeaderViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.section.ItemViewHolder
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.suggestion.SuggestionFragment
import com.app.foodmandu.util.extensions.subscribeClick
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import java.util.Locale

class NewsSection(sectionParameters: SectionParameters) : Section(sectionParameters
) {
    var title: String? = null
    /**
     * This must be assigned before the section is counted or bound, because reading it earlier
     * throws.
     */
    lateinit var items: ArrayList<String>

    override fun getContentItemsTotal(): Int = items.size

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val header = holder as HeaderViewHolder

        header.titleView?.text = title
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        // Only the first field is shown, so "pizza|12" displays as "Pizza". An empty first field
        // makes substring(0, 1) throw.
        val itemValue = items[position].split("|")

        itemHolder.titleView?.apply {
            text=itemValue[0].substring(0, 1).uppercase(
                Locale.getDefault()) + itemValue[0].substring(1)
        }
        itemHolder.itemView.subscribeClick(object : OnClickListener {
            override fun onClicked() {
                // Nothing happens when no instance is set. The third argument is true only while
                // HostActivity.searchMode is 0.
                SuggestionFragment.instance?.selectSuggestion(
                    itemHolder.titleView?.text.toString(),
                    position,
                    HostActivity.searchMode == 0,
                    false
                )
            }
        })
    }
}
