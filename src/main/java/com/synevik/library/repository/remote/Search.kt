/*
 * Searches the articles of the knowledge base named by kbKey, sending the search text in the
 * params map under the "query" key.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse

suspend fun RemoteRepository.search(
    kbKey: String,
    query: String
): NKbSearchResponse {
    return kbApi.searchKbArticlesAsync(kbKey, params = hashMapOf("query" to query))
}
