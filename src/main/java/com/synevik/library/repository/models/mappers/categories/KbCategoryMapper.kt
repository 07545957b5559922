/*
 * Maps a server knowledge-base category to the UI model, turning null texts into empty strings and
 * null section and article lists into empty ones.
 */
package com.synevik.library.repository.models.mappers.categories

import com.synevik.library.repository.models.mappers.kb.articles.KbArticlesListMapper
import com.synevik.library.repository.models.mappers.sections.KbSectionsListMapper
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.utils.Mapper

internal class KbCategoryMapper(
    private val kbLocale: String
) : Mapper<NKbCategory, KbCategory> {
    /**
     * New list mappers are built on each call and given the same kbLocale, so nested sections and
     * articles are mapped against the locale this mapper holds.
     */
    override suspend fun map(from: NKbCategory): KbCategory = KbCategory(
        id = from.id,
        title = from.title.orEmpty(),
        description = from.description.orEmpty(),
        slug = from.slug.orEmpty(),
        logo = from.logo,
        sections = KbSectionsListMapper(kbLocale).map(from.sections.orEmpty()),
        articles = KbArticlesListMapper(kbLocale).map(from.articles.orEmpty()),
    )
}
