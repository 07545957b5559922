package com.synevik.library.ui.models.knowledge_base

/** An article of the knowledge base in the current locale. */
data class KbArticle(
    val id: Int,
    val title: String,
    val description: String,
    val content: String,
    val url: String?,
    val updatedAt: String?,
    val languages: List<KbConfigData.Language>,
    /** The article exists in the chosen locale, not only in the primary one. */
    val isLocalized: Boolean,
    /** The agent who wrote the article, -1 when the server names no one. */
    val authorId: Int,
) {
    /** The customer's rating of the article, null before rating. */
    var rating: Int? = null

    var isViewed: Boolean = false

    val isTranslated: Boolean get() = isLocalized

    val showArticleMenu: Boolean get() = url != null
}
