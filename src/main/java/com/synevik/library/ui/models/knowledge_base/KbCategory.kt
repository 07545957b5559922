/*
 * Holds one knowledge-base category with its sections, its articles and an optional logo.
 */
package com.synevik.library.ui.models.knowledge_base

data class KbCategory(
    val id: Int,
    val title: String,
    val description: String,
    val slug: String,
    val logo: String?,
    val sections: List<KbSection>,
    val articles: List<KbArticle>,
)
