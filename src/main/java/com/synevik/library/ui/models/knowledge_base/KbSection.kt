/*
 * Holds one knowledge-base section: its counts, child section ids, sort order, path, optional
 * rating counts and articles. categoryId defaults to 0.
 */
package com.synevik.library.ui.models.knowledge_base

data class KbSection(
    val id: Int,
    val title: String,
    val description: String,
    val articlesCount: Int,
    val subSections: List<Int>,
    val childrenCount: Int,
    val slug: String,
    val sortOrder: Int,
    val path: String,
    val ratings: KbRatingsCount?,
    val sectionKey: String,
    val articles: List<KbArticle>,
    val categoryId: Int = 0,
)
