/*
 * Renders a knowledge-base category as a flat RecyclerView list of blocks, and each block's type
 * field selects the layout: category header, section header, article or section footer. The same
 * adapter answers the margin and inset decorations per position, so spacing and dividers follow
 * the block type and its isFirst/isLast flags. Hidden articles are kept apart in
 * hiddenBlocksByGroup. Tapping a footer goes through innerListener, which splices that group's
 * blocks into or out of blocks, sends the range notifications, then rebinds the footer with a
 * Payload so its text flips. Article taps go to the Listener given at construction.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.details.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.ItemHckbArticleBinding
import com.synevik.library.databinding.ItemHckbCategoryHeaderBinding
import com.synevik.library.databinding.ItemHckbCategorySectionFooterBinding
import com.synevik.library.databinding.ItemHckbCategorySectionHeaderBinding
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.utils.extensions.intToPx
import com.synevik.library.utils.views.divider.InsetItemDecoration
import com.synevik.library.utils.views.divider.MarginItemDecoration
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView

/**
 * When insetLastItem is set, the final row gets a larger bottom margin. The theme supplies every
 * text, accent and card color used in binding.
 */
class CategoriesDetailsAdapter(
    val context: Context,
    val insetLastItem: Boolean,
    val theme: HCTheme.CardTitleDescriptionTheme,
    val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    MarginItemDecoration.Listener, InsetItemDecoration.Listener {

    interface Listener {
        fun onArticleClick(block: CategoryDetailBlock)
    }

    /**
     * Change payload sent to a footer after a toggle. groupId picks the expanded state to show,
     * and count feeds the plural show-articles text.
     */
    class Payload(val groupId: Int, val count: Int)

    /**
     * Internal callback for footer clicks. It takes the footer's position at click time and the
     * footer's block.
     */
    interface InnerListener {
        fun toggleGroup(position: Int, block: CategoryDetailBlock)
    }

    companion object {
        /**
         * Zero margin returned for the left and right sides and for rows with no extra top
         * spacing.
         */
        private val zeroOffset = 0
    }

    /**
     * Read once at construction. It is the top spacing before section headers and first articles,
     * and the bottom spacing after footers.
     */
    val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.hckb_item_spacing)

    /**
     * Rows in adapter order, so an index here is the position RecyclerView passes in. While a
     * group is collapsed, its hidden articles are absent from this list.
     */
    val blocks = ArrayList<CategoryDetailBlock>()

    /**
     * Maps a group id to the articles inserted when that group expands. They must carry isHidden,
     * because collapse removes only this group's blocks that have that flag.
     */
    val hiddenBlocksByGroup = LinkedHashMap<Int, List<CategoryDetailBlock>>()
    /**
     * Maps a group id to the position where its articles were inserted, or -1 once the group is
     * collapsed. A missing key also counts as collapsed.
     */
    val groupExpandedPositions = LinkedHashMap<Int, Int>()

    fun isGroupExpanded(groupId: Int): Boolean {
        // A missing key yields null == true, which is false.
        return groupExpandedPositions[groupId]?.let { it >= 0 } == true
    }

    override fun getRightMargin(position: Int): Int = zeroOffset

    override fun getLeftMargin(position: Int): Int = zeroOffset

    // View types: 0 category header, 1 section header, 2 article, 3 section footer
    override fun getTopMargin(position: Int): Int {
        // getOrNull gives null for an index outside the list, so a decoration asking about a stale
        // position gets zero. Example: a first article at 4 gets itemSpacing on top, and the next
        // article gets 0.
        val type = blocks.getOrNull(position)?.type
        return if (type == 1 || (type == 2 && blocks[position].isFirst)) {
            itemSpacing
        } else {
            zeroOffset
        }
    }

    override fun getBottomMargin(position: Int): Int {
        val block = blocks.getOrNull(position)
        // A footer's spacing wins over the last-row inset, so a footer at the end still gets
        // itemSpacing. Otherwise the final row gets intToPx(14) when insetLastItem is set, and
        // every other row gets intToPx(1).
        return if (block?.type == 3) {
            itemSpacing
        } else if (insetLastItem && position == blocks.size - 1) {
            context.intToPx(14)
        } else {
            context.intToPx(1)
        }
    }

    override fun shouldDraw(position: Int): Boolean {
        // Dividers are drawn under section headers and under each article except the last in its
        // run. Headers, footers and unknown positions get none.
        val block = blocks.getOrNull(position) ?: return false
        return when (block.type) {
            1 -> true
            2 -> !block.isLast
            else -> false
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The block type is used directly as the view type, matching the branches in
        // onCreateViewHolder.
        return blocks[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Type 2 has no branch of its own, so it and any unlisted type fall through to the article
        // layout.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_hckb_category_header, parent, false)
                HeaderHolder(view)
            }

            1 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_hckb_category_section_header, parent, false)
                HeaderSectionHolder(view)
            }

            3 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_hckb_category_section_footer, parent, false)
                FooterHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_hckb_article, parent, false)
                ArticleHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = blocks.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches by holder class, not by type, so the layout inflated in onCreateViewHolder
        // decides which fields get set.
        val model = blocks[position]
        when (holder) {
            is HeaderSectionHolder -> {
                holder.binding.title.text = model.title
                holder.binding.title.setTextColor(theme.titleColor)
                // SRC_IN tints the background drawable with the accent color and keeps the
                // drawable's shape.
                holder.binding.background.background.colorFilter =
                    PorterDuffColorFilter(theme.titleAccentColor, PorterDuff.Mode.SRC_IN)
                holder.binding.card.run {
                    setCardBackgroundColor(theme.backgroundColor)
                    // Top corners are rounded and bottom corners square; the footer rounds the
                    // opposite pair.
                    setRoundedCorners(true, true, false, false)
                }
            }

            is HeaderHolder -> {
                holder.binding.title.run {
                    text = model.title
                    setTextColor(theme.titleColor)
                }

                holder.binding.description.run {
                    text = model.description
                    // A null or blank description hides the view rather than leaving an empty
                    // line.
                    visibility = if (model.description.isNullOrBlank()) View.GONE else View.VISIBLE
                    setTextColor(theme.descriptionColor)
                }
            }

            is FooterHolder -> {
                val isGroupExpanded = isGroupExpanded(model.groupId)
                holder.binding.card.run {
                    setCardBackgroundColor(theme.backgroundColor)
                    setRoundedCorners(false, false, true, true)
                }

                holder.binding.text.setTextColor(theme.descriptionColor)
                // When expanded, the footer shows the hide text. When collapsed, model.count both
                // picks the plural form and fills in the number.
                holder.binding.text.text = if (isGroupExpanded) {
                    holder.binding.root.context.getString(R.string.hc_hide)
                } else {
                    holder.binding.root.context.resources.getQuantityString(
                        R.plurals.hc_show_articles,
                        model.count,
                        model.count
                    )
                }

                holder.binding.root.setOnClickListener {
                    // layoutPosition is read when the click happens, so rows inserted or removed
                    // earlier in the list do not leave a stale index.
                    innerListener.toggleGroup(holder.layoutPosition, model)
                }
            }

            is ArticleHolder -> {
                holder.binding.title.text = model.title
                holder.binding.title.setTextColor(theme.titleAccentColor)

                holder.binding.description.run {
                    text = model.description
                    visibility = if (model.description.isNullOrBlank()) View.GONE else View.VISIBLE
                    setTextColor(theme.descriptionColor)
                }
                holder.binding.card.run {
                    if (model.isFirst) {
                        setRoundedCorners(true, true, false, false)
                    } else {
                        setRoundedCorners(false, false, false, false)
                    }
                    setCardBackgroundColor(theme.backgroundColor)

                    val margin = holder.binding.card.context.resources
                        .getDimensionPixelSize(R.dimen.hckb_item_spacing)
                    // The top gap is added only on the first article of a run and the bottom gap
                    // only on the last. The side margins always apply.
                    val top = if (model.isFirst) margin else 0
                    val bottom = if (model.isLast) margin else 0
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, top, margin, bottom)
                    // This last call sets the corners that show. The top pair is round on the
                    // first article, the bottom pair on the last, and all four on an article that
                    // is both.
                    setRoundedCorners(model.isFirst, model.isFirst, model.isLast, model.isLast)
                }

                holder.binding.root.setOnClickListener {
                    listener.onArticleClick(model)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The default three-argument bind calls the two-argument one. So every bind, with or
        // without payloads, first runs the full bind above.
        super.onBindViewHolder(holder, position, payloads)
        // With no payloads, the full bind is all that is needed.
        if (payloads.isEmpty()) {
            return
        }

        when (holder) {
            is FooterHolder -> {
                // When payloads are merged, only the first Payload counts, and any other payload
                // object is skipped.
                val payload = payloads.firstOrNull { it is Payload } as? Payload ?: return
                if (isGroupExpanded(payload.groupId)) {
                    holder.binding.text.text =
                        holder.binding.root.context.getString(R.string.hc_hide)
                } else {
                    holder.binding.text.text = holder.binding.root.context.resources
                        .getQuantityString(R.plurals.hc_show_articles, payload.count, payload.count)
                }
            }
        }
    }

    val innerListener = object : InnerListener {
        // Called from a footer. Expand example: footer at 5 with 3 hidden articles. The articles
        // go to 5–7, the footer moves to 8 and gets the payload, and 5 is stored as the group's
        // start. Collapse removes the group's hidden blocks and reports that range just above the
        // footer's current position. The footer, now at that start, gets the payload.
        override fun toggleGroup(position: Int, block: CategoryDetailBlock) {
            // The state before the toggle picks the direction.
            val hasExpanded = isGroupExpanded(block.groupId)
            val payload = Payload(groupId = block.groupId, count = block.count)
            if (hasExpanded) {
                val collapsedItems = hiddenBlocksByGroup[block.groupId]
                if (collapsedItems != null) {
                    // The stored start only decides whether a collapse happens. The removed range
                    // comes from the footer's position, e.g. footer at 8 with 3 hidden articles
                    // gives 5.
                    val collapsedPosition = groupExpandedPositions[block.groupId]
                        ?.let { position - collapsedItems.size }
                    if (collapsedPosition != null) {
                        // Removes every hidden block of this group. The removal notice assumes
                        // that this is exactly collapsedItems.size rows.
                        blocks.removeAll { it.groupId == block.groupId && it.isHidden }
                        notifyItemRangeRemoved(collapsedPosition, collapsedItems.size)
                        notifyItemChanged(collapsedPosition, payload)
                    }
                }
                // The group is marked collapsed even when nothing was removed.
                groupExpandedPositions[block.groupId] = -1
            } else {
                val expandedItems = hiddenBlocksByGroup[block.groupId]
                if (expandedItems != null) {
                    // Inserting at the footer's own index places the articles just above it and
                    // pushes the footer down by their count.
                    blocks.addAll(position, expandedItems)
                    notifyItemRangeInserted(position, expandedItems.size)
                    notifyItemChanged(position + expandedItems.size, payload)
                }
                // The start is stored even when the group has no hidden list.
                groupExpandedPositions[block.groupId] = position
            }
        }
    }

    class ArticleHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            private val zeroOffset = 0
        }

        val binding = ItemHckbArticleBinding.bind(view)
    }

    class HeaderSectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemHckbCategorySectionHeaderBinding.bind(view)
    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemHckbCategoryHeaderBinding.bind(view)
    }

    /**
     * Each holder creates its binding once. After a toggle, only the footer's text is changed
     * again through the payload path.
     */
    class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            private val zeroOffset = 0
        }

        val binding = ItemHckbCategorySectionFooterBinding.bind(view)
    }
}
