/*
 * Fetches the details of one knowledge-base category by id and index, as an object called like a
 * suspend function.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.knowledge_base.categories.NCategoryDetailsResponse

internal class KbCategoryRequest(
    private val repository: RemoteRepository,
    private val categoryId: String,
    private val categoryIndex: Int
) {
    /**
     * The arguments keep the constructor order: id first, then index.
     */
    suspend operator fun invoke(): NCategoryDetailsResponse =
        repository.kbApi.getKbCategoryAsync(categoryId, categoryIndex)
}
