package com.synevik.library.ui.models.knowledge_base

/** One row of the knowledge-base search results. */
sealed class KbSearchItem {
    data object Header : KbSearchItem()

    data class Category(val category: KbCategory) : KbSearchItem()

    data class Section(val section: KbSection) : KbSearchItem()

    data class Article(val article: KbArticle) : KbSearchItem()
}
