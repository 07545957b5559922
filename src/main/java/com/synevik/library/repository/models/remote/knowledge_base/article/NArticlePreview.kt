/*
 * Gson model of an article preview with nullable title and slug.
 */
package com.synevik.library.repository.models.remote.knowledge_base.article

import com.google.gson.annotations.SerializedName

data class NArticlePreview(
    @SerializedName("title")
    val title: String?,

    @SerializedName("slug")
    val slug: String?
)
