/*
 * Recycler adapter that lists knowledge-base search results, with a header row at position 0 and
 * result cards below it. As a MarginItemDecoration.Listener it also supplies the spacing for each
 * item. The caller fills items directly, and the whole list is counted as rows. The entry at index
 * 0 is never bound to a card because the header takes that position. The header shows
 * items.lastIndex as its count. Tapping a card passes the bound KbSearchItem to the
 * SearchClickListener.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.ItemHckbSearchItemBinding
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import com.synevik.library.ui.screens.knowledge_base.categories.list.SearchClickListener
import com.synevik.library.utils.extensions.intToPx
import com.synevik.library.utils.views.divider.MarginItemDecoration

internal class SearchAdapter(
    private val context: Context,
    private val showFooter: Boolean,
    private val theme: HCTheme.CardTitleDescriptionTheme,
    private val listener: SearchClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MarginItemDecoration.Listener {

    private val edgeSpacing = context.resources.getDimensionPixelSize(R.dimen.hc_kb_search_edge_spacing)

    val items: ArrayList<KbSearchItem> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 maps to the header type because HeaderHolder.viewType is 0, and every other
        // position is a result card.
        return when (position) {
            HeaderHolder.viewType -> HeaderHolder.viewType
            else -> Holder.viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type other than Holder.viewType inflates the header layout.
        return when (viewType) {
            Holder.viewType -> Holder(inflater.inflate(R.layout.item_hckb_search_item, parent, false))
            else -> HeaderHolder(inflater.inflate(R.layout.item_hckb_search_header, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            Holder.viewType -> {
                // items[position] is read directly, so card positions match items indices starting
                // at 1.
                val item = items[position] as KbSearchItem

                with (holder as Holder) {
                    bind(item, theme, listener)
                }
            }

            else -> {
                with (holder as HeaderHolder) {
                    itemView.findViewById<TextView>(R.id.title).apply {
                        // The plural quantity and the number shown are both items.lastIndex. With
                        // 6 entries, the header shows the plural form for 5.
                        text = context.resources.getQuantityString(
                            R.plurals.hc_kb_search_results,
                            items.lastIndex,
                            items.lastIndex
                        )

                        setTextColor(theme.titleColor)
                    }
                }
            }
        }

    }

    override fun getTopMargin(position: Int): Int {
        return 0
    }

    override fun getLeftMargin(position: Int): Int {
        return 0
    }

    override fun getRightMargin(position: Int): Int {
        return 0
    }

    override fun getBottomMargin(position: Int): Int {
        // Same rule as the categories list, but the footer margin is intToPx(26). With showFooter
        // on and a single entry, the header at position 0 is also the last index and gets the
        // footer margin.
        return if (showFooter && position == items.lastIndex)
            context.intToPx(26)
        else edgeSpacing
    }



    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemHckbSearchItemBinding.bind(view)

        fun bind(item: KbSearchItem, theme: HCTheme.CardTitleDescriptionTheme, listener: SearchClickListener) {
            // Each KbSearchItem subtype sets its own title, description and icon. Sections pass
            // null, so they never show a description.
            if (item is KbSearchItem.Category) {
                val category = item.category

                bindTitle(category.title, category.description)

                binding.icon.setImageResource(R.drawable.hc_ic_kb_category)
            }
            else if (item is KbSearchItem.Section) {
                bindTitle(item.section.title, null)

                binding.icon.setImageResource(R.drawable.hc_ic_kb_section)
            }
            else if (item is KbSearchItem.Article) {
                val article = item.article

                bindTitle(article.title, article.description)

                binding.icon.setImageResource(R.drawable.hc_ic_kb_article)
            }

            // The colors are applied after the subtype checks, so every subtype gets the same
            // theme. The icon is tinted with titleColor, while the title text uses
            // titleAccentColor.
            binding.title.setTextColor(theme.titleAccentColor)
            binding.description.setTextColor(theme.descriptionColor)

            binding.card.setCardBackgroundColor(theme.backgroundColor)

            binding.icon.setColorFilter(PorterDuffColorFilter(theme.titleColor, PorterDuff.Mode.SRC_IN))

            binding.root.setOnClickListener {
                listener.onClick(item)
            }
        }

        /**
         * Sets the title and the description text, and hides the description when it is null or
         * blank. The returned description view is not used by bind.
         */
        private fun bindTitle(titleText: CharSequence, description: CharSequence?): AppCompatTextView {
            binding.title.text = titleText

            return binding.description.apply {
                text = description

                visibility = if (description.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }

        companion object {
            /**
             * This value must differ from HeaderHolder.viewType, which getItemViewType also
             * compares against the position.
             */
            const val viewType = 1
        }
    }

    private class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val viewType = 0
        }
    }

    interface Listener {

    }

    companion object {

    }
}
