/*
 * Gson model of a knowledge-base section; only id is non-null. subSections holds Ints rather than
 * nested sections, ratings maps string keys to Int values, and articles carries full NKbArticle
 * models. categoryId is the one field with a default, null, and the category key maps onto it.
 */
package com.synevik.library.repository.models.remote.knowledge_base.sections

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle

data class NKbSection(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("slug")
    val slug: String?,

    @SerializedName("path")
    val path: String?,

    @SerializedName("sectionKey")
    val sectionKey: String?,

    @SerializedName("sortOrder")
    val sortOrder: Int?,

    @SerializedName("articlesCount")
    val articlesCount: Int?,

    @SerializedName("childrenCount")
    val childrenCount: Int?,

    @SerializedName("subSections")
    val subSections: List<Int>?,

    @SerializedName("ratings")
    val ratings: Map<String, Int>?,

    @SerializedName("articles")
    val articles: List<NKbArticle>?,
    @SerializedName("category")
    val categoryId: Int? = null
)
