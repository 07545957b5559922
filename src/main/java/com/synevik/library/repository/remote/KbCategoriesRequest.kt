/*
 * Fetches the knowledge-base categories for one category id, as an object called like a suspend
 * function.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategoriesResponse

internal class KbCategoriesRequest(
    private val repository: RemoteRepository,
    private val categoryId: String
) {
    /**
     * Any exception from the API call reaches the caller, because nothing here handles it.
     */
    suspend operator fun invoke(): NKbCategoriesResponse =
        repository.kbApi.getKbCategoriesAsync(categoryId)
}
