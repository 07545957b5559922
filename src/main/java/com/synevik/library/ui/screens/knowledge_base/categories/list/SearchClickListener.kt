package com.synevik.library.ui.screens.knowledge_base.categories.list

import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment

/** A tap on a row of the knowledge base's search results. */
internal fun interface SearchClickListener {
    fun onClick(item: KbSearchItem)
}

/**
 * Opens what the tapped result is: a category or a section in its category, an article on its
 * own page (the host of the categories screen also hosts the category pages and their articles).
 */
internal class SearchAdapterListener(private val fragment: HcKbCategoriesFragment) : SearchClickListener {
    override fun onClick(item: KbSearchItem) {
        val listener = fragment.listener ?: return
        when (item) {
            is KbSearchItem.Category -> listener.onCategoryClicked(item.category)
            is KbSearchItem.Section -> listener.onSectionClicked(item.section)
            is KbSearchItem.Article -> (listener as? HcKbCategoryDetailsFragment.Listener)?.onArticleClicked(item.article.id)
            KbSearchItem.Header -> Unit
        }
    }
}
