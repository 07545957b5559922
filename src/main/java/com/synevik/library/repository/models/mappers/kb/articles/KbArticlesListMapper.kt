/*
 * Maps remote knowledge-base articles to UI articles in order, giving the kbLocale from
 * construction to the single KbArticleMapper used for every element of one call.
 */
package com.synevik.library.repository.models.mappers.kb.articles

import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.utils.Mapper

class KbArticlesListMapper(
    private val kbLocale: String
) : Mapper<List<NKbArticle>, List<KbArticle>> {
    override suspend fun map(from: List<NKbArticle>): List<KbArticle> {
        val mapper = KbArticleMapper(kbLocale)
        return from.map { mapper.map(it) }
    }
}
