package com.synevik.library.repository.models.remote.knowledge_base.article

import com.google.gson.annotations.SerializedName

internal data class NKbArticleResponse(
    @SerializedName("data")
    val data: NKbArticle
)
