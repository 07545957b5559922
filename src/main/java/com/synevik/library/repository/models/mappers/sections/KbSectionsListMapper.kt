/*
 * Maps remote sections one by one with a single shared KbSectionMapper, so the output has the same
 * size and order as the input, and an empty input gives an empty list.
 */
package com.synevik.library.repository.models.mappers.sections

import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.utils.Mapper

class KbSectionsListMapper(
    private val kbLocale: String
) : Mapper<List<NKbSection>, List<KbSection>> {

    override suspend fun map(list: List<NKbSection>): List<KbSection> {
        val mapper = KbSectionMapper(kbLocale)
        return buildList {
            list.forEach {
                add(mapper.map(it))
            }
        }
    }
}
