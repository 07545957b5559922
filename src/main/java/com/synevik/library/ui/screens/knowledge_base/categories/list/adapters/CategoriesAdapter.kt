/*
 * Recycler adapter that shows knowledge-base categories as themed cards. As a
 * MarginItemDecoration.Listener it also supplies the spacing for each item. The caller fills the
 * public items list directly, and each bind reads from it by position, so notifying the adapter
 * after a change is up to the caller. Tapping a card passes its category to the
 * CategoriesClickListener.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.ItemHckbCategoryBinding
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.screens.knowledge_base.categories.list.CategoriesClickListener
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.intToPx
import com.synevik.library.utils.views.divider.MarginItemDecoration

internal class CategoriesAdapter(
    private val context: Context,
    private val showFooter: Boolean,
    private val theme: HCTheme.CardTitleDescriptionTheme,
    private val listener: CategoriesClickListener
) : RecyclerView.Adapter<CategoriesAdapter.Holder>(), MarginItemDecoration.Listener {

    /**
     * Pixel gap below every item, except the last one when showFooter is set.
     */
    private val edgeSpacing = context.resources.getDimensionPixelSize(R.dimen.hc_kb_categories_edge_spacing)

    val items: ArrayList<KbCategory> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_hckb_category, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = items[position]

        with (holder) {
            bind(category, theme, listener)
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
        // With showFooter on and 5 items, position 4 gets intToPx(28) and positions 0 to 3 get
        // edgeSpacing. An empty list never matches, since its lastIndex is -1.
        return if (showFooter && position == items.lastIndex)
            context.intToPx(28)
        else edgeSpacing
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemHckbCategoryBinding.bind(view)

        fun bind(item: KbCategory, theme: HCTheme.CardTitleDescriptionTheme, listener: CategoriesClickListener) {
            // The card margins are set again on every bind because holders are recycled and reused
            // for other items.
            val padding = itemView.context.dpToPx(2)

            (binding.card.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(padding, padding, padding, padding)

            binding.card.setRoundedCorners(true, true, true, true)

            // SRC_IN keeps the shape of the icon background but replaces its color with the title
            // accent color.
            binding.icon.background.colorFilter = PorterDuffColorFilter(
                theme.titleAccentColor,
                PorterDuff.Mode.SRC_IN
            )

            binding.title.apply {
                text = item.title

                setTextColor(theme.titleAccentColor)
            }

            binding.description.apply {
                text = item.description
                // A null or blank description hides the view, so the card shows only the title.
                visibility = if (item.description.isNullOrBlank()) View.GONE else View.VISIBLE

                setTextColor(theme.descriptionColor)
            }

            binding.card.setCardBackgroundColor(theme.backgroundColor)

            binding.root.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    interface Listener {

    }

    class Theme {

    }
}
