/*
 * Maps a remote knowledge-base section to a KbSection, replacing each missing text, list or count
 * with an empty value or zero. Nested articles go through KbArticlesListMapper with the same
 * locale.
 */
package com.synevik.library.repository.models.mappers.sections

import com.synevik.library.repository.models.mappers.kb.articles.KbArticlesListMapper
import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection
import com.synevik.library.ui.models.knowledge_base.KbRatingsCount
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.utils.Mapper

class KbSectionMapper(
    private val kbLocale: String
) : Mapper<NKbSection, KbSection> {

    override suspend fun map(section: NKbSection): KbSection {
        val id = section.id
        val title = section.title.orEmpty()
        val description = section.description.orEmpty()
        val articlesCount = section.articlesCount ?: 0
        val subSections = section.subSections.orEmpty()
        val childrenCount = section.childrenCount ?: 0
        val slug = section.slug.orEmpty()
        val sortOrder = section.sortOrder ?: 0
        val path = section.path.orEmpty()
        val sectionKey = section.sectionKey.orEmpty()
        // Ratings stay null when absent; only ratings that are present are wrapped in
        // KbRatingsCount.
        val ratings = section.ratings?.let(::KbRatingsCount)
        // Missing articles give an empty list, and a new articles list mapper is built for every
        // section mapped.
        val articles = section.articles?.let { KbArticlesListMapper(kbLocale).map(it) }.orEmpty()

        return KbSection(
            id = id,
            title = title,
            description = description,
            articlesCount = articlesCount,
            subSections = subSections,
            childrenCount = childrenCount,
            slug = slug,
            sortOrder = sortOrder,
            path = path,
            ratings = ratings,
            sectionKey = sectionKey,
            articles = articles,
            categoryId = section.categoryId ?: 0
        )
    }
}
