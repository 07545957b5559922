/*
 * Turns the remote knowledge-base config into the UI config. Its scalar fields are copied across
 * under different names. The language list is reduced to its tags, and each tag is wrapped by
 * NKbConfigLanguageMapper.
 */
package com.synevik.library.repository.models.mappers.kb.config

import com.synevik.library.repository.models.remote.knowledge_base.config.NKbConfigData
import com.synevik.library.repository.models.remote.knowledge_base.config.NKbConfigLanguage
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.Mapper

class NKbConfigToKbConfigMapper : Mapper<NKbConfigData, KbConfigData> {
    override suspend fun map(from: NKbConfigData): KbConfigData = KbConfigData(
        helpCenterCname = from.cname,
        hasArticles = from.hasPublishedArticles,
        newArticleEmailText = from.headerText,
        languages = mapLanguages(from.languages)
    )

    /**
     * Only langTag survives from each remote language, and the list keeps its order.
     */
    private suspend fun mapLanguages(from: List<NKbConfigLanguage>): List<KbConfigData.Language> {
        val mapper = NKbConfigLanguageMapper()
        return from.map { mapper.map(it.langTag) }
    }
}
