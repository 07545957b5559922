/*
 * Maps network categories to UI categories in their original order, using a KbCategoryMapper built
 * with kbLocale.
 */
package com.synevik.library.repository.models.mappers.categories

import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.utils.Mapper

class KbCategoriesListMapper(val kbLocale: String):
        Mapper<List<NKbCategory>, List<KbCategory>> {

    /**
     * One mapper is created per call and reused for every element. An empty input gives an empty
     * list.
     */
    suspend fun mapCategories(originList: List<NKbCategory>):List<KbCategory>{
        val kbCategoryMapper = KbCategoryMapper(kbLocale)

        return originList.map { nKbCategory ->
            kbCategoryMapper.map(nKbCategory)
        }
    }
}
