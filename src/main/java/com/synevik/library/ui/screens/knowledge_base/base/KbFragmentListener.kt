/*
 * Callbacks a knowledge-base fragment uses to report title, search, article, page and text-scale
 * changes to whoever implements them.
 */
package com.synevik.library.ui.screens.knowledge_base.base

interface KbFragmentListener {
    fun onTitleChanged(title: String)

    fun onSearchQueryChanged(query: String)

    fun onArticleSelected(articleId: Int)

    fun onPageChanged(title: Int)

    fun onTextScaleChanged(scale: Float)
}
