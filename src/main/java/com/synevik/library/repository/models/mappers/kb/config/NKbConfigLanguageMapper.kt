/*
 * Wraps a bare language tag string into a KbConfigData.Language whose langTag is that string.
 */
package com.synevik.library.repository.models.mappers.kb.config

import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.Mapper

class NKbConfigLanguageMapper : Mapper<String, KbConfigData.Language> {
    override suspend fun map(from: String): KbConfigData.Language =
        KbConfigData.Language(langTag = from)
}
