/*
 * Rates a knowledge-base article, either updating an existing rating, with articleId sent in both
 * path and body, or creating one under articleKey.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.knowledge_base.rating.NRatingResponse

suspend fun RemoteRepository.rateArticle(
    isUpdate: Boolean,
    articleId: Int,
    article: Int,
    type: Int,
    articleKey: String
): NRatingResponse {
    return if (isUpdate) {
        kbApi.updateRateKbArticleAsync(articleId, params = hashMapOf(
            "article" to article,
            "type" to type,
            "id" to articleId
        ))
    } else {
        // This branch ignores articleId.
        kbApi.rateKbArticleAsync(articleKey, article, params = hashMapOf("type" to type))
    }
}
