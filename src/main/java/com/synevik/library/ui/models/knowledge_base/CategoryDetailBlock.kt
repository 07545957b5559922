package com.synevik.library.ui.models.knowledge_base

/**
 * One row of a category's page: 0 the category's header, 1 a section's header, 2 an article, 3 the
 * "more articles" row of a section whose further articles are hidden.
 */
data class CategoryDetailBlock(
    val type: Int,
    val title: String? = null,
    val description: String? = null,
    val sectionId: Int? = null,
    val articleId: Int? = null,
    val isHasTop: Boolean = false,
    val isHasBottom: Boolean = false,
    var isHidden: Boolean = false,
    val hiddenSize: Int = 0,
    val sectionArticle: Int? = null,
) {
    /** Rows of one section share its id, so they expand together. */
    val groupId: Int get() = sectionArticle ?: sectionId ?: -1

    /** The first and last rows of a card get its rounded corners. */
    val isFirst: Boolean get() = isHasTop
    val isLast: Boolean get() = isHasBottom

    /** The number of hidden articles a "more articles" row stands for. */
    val count: Int get() = hiddenSize
}
