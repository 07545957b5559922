/*
 * Flattens one search response into a single list of search items. It runs the category, section
 * and article list mappers, all with the same locale, over the matching parts of the result.
 */
package com.synevik.library.repository.models.mappers.search

import com.synevik.library.repository.models.mappers.categories.KbCategoriesListMapper
import com.synevik.library.repository.models.mappers.kb.articles.KbArticlesListMapper
import com.synevik.library.repository.models.mappers.sections.KbSectionsListMapper
import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import com.synevik.library.utils.Mapper

class KbSearchMapper(
    private val kbLocale: String
) : Mapper<NKbSearchResponse, List<KbSearchItem>> {

    override suspend fun map(response: NKbSearchResponse): List<KbSearchItem> {
        val categories = KbCategoriesListMapper(kbLocale).mapCategories(response.data.result.categories)
        val sections = KbSectionsListMapper(kbLocale).map(response.data.result.sections)
        val articles = KbArticlesListMapper(kbLocale).map(response.data.result.articles)

        // Categories come first, then sections, then articles, and each group keeps its response
        // order; an empty group adds nothing.
        return categories.map(KbSearchItem::Category) +
                sections.map(KbSearchItem::Section) +
                articles.map(KbSearchItem::Article)
    }
}
