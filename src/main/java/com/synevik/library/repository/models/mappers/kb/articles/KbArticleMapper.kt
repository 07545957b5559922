/*
 * Converts a server article to the UI model, with null texts as empty strings and a missing author
 * id as -1.
 */
package com.synevik.library.repository.models.mappers.kb.articles

import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.Mapper

/**
 * An article counts as localized when the server sent it in the requested locale.
 */
internal class KbArticleMapper(
    private val kbLocale: String
) : Mapper<NKbArticle, KbArticle> {
    /**
     * For example, locale "de" with kbLocale "en" gives isLocalized false, while a null locale
     * gives true; each language code is wrapped in a KbConfigData.Language.
     */
    override suspend fun map(from: NKbArticle): KbArticle = KbArticle(
        id = from.id,
        title = from.title.orEmpty(),
        description = from.description.orEmpty(),
        content = from.content.orEmpty(),
        url = from.url,
        updatedAt = from.updatedAt,
        languages = from.languages.orEmpty().map { KbConfigData.Language(it) },
        isLocalized = from.locale == null || from.locale == kbLocale,
        authorId = from.authorId ?: -1,
    )
}
