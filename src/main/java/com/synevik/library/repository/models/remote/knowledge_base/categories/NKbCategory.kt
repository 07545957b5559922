/*
 * Models one knowledge-base category as Gson reads it from JSON, with display text, page metadata
 * fields and optional nested section and article lists. Only the id is non-null; every other
 * field, including both lists, may be absent.
 */
package com.synevik.library.repository.models.remote.knowledge_base.categories

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection

/**
 * Each SerializedName key equals its property name, so renaming a property keeps the JSON mapping
 * intact.
 */
data class NKbCategory (
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String?,

    @SerializedName("slug")
    val slug: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("logo")
    val logo: String?,

    @SerializedName("metaDescription")
    val metaDescription: String?,

    @SerializedName("metaKeywords")
    val metaKeywords: String?,

    @SerializedName("ogDescription")
    val ogDescription: String?,

    @SerializedName("ogImage")
    val ogImage: String?,

    @SerializedName("ogTitle")
    val ogTitle: String?,

    @SerializedName("pageTitle")
    val pageTitle: String?,

    @SerializedName("createdAt")
    val createdAt: String?,

    @SerializedName("sections")
    val sections: List<NKbSection>?,

    @SerializedName("articles")
    val articles: List<NKbArticle>?

)
