/*
 * Gson wrapper holding a single article under the data key.
 */
package com.synevik.library.repository.models.remote.knowledge_base.article

import com.google.gson.annotations.SerializedName

data class NKbArticleResponse(
    @SerializedName("data")
    val data: NKbArticle
)
