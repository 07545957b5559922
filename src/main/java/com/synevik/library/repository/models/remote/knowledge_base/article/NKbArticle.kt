/*
 * Gson model of a knowledge-base article; only id is non-null. KbArticleMapper turns the null
 * texts into empty strings, compares locale with the requested one and defaults authorId to -1.
 */
package com.synevik.library.repository.models.remote.knowledge_base.article

import com.google.gson.annotations.SerializedName

data class NKbArticle(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String?,

    @SerializedName("slug")
    val slug: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("content")
    val content: String?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("updatedAt")
    val updatedAt: String?,

    @SerializedName("locale")
    val locale: String?,

    @SerializedName("languages")
    val languages: List<String>?,

    @SerializedName("authorId")
    val authorId: Int?,
)
