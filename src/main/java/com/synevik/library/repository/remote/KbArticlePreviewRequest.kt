/*
 * Fetches a knowledge-base article preview by index and id, as an object called like a suspend
 * function.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.knowledge_base.article.NArticlePreview

internal class KbArticlePreviewRequest(
    private val repository: RemoteRepository,
    private val articleIndex: Int,
    private val articleId: String
) {
    /**
     * The index goes before the id here, the reverse of the order KbArticleRequest uses.
     */
    suspend operator fun invoke(): NArticlePreview =
        repository.kbApi.getKbArticlePreviewAsync(articleIndex, articleId)
}
