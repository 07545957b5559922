/*
 * Fetches a full knowledge-base article by id and index, as an object called like a suspend
 * function.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticleResponse

internal class KbArticleRequest(
    private val repository: RemoteRepository,
    private val articleId: String,
    private val articleIndex: Int
) {
    /**
     * The id goes before the index here, the reverse of KbArticlePreviewRequest.
     */
    suspend operator fun invoke(): NKbArticleResponse = repository.kbApi.getKbArticleAsync(articleId, articleIndex)
}
