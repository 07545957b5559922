/*
 * Holds knowledge-base configuration read by Gson: an optional cname, a published-articles flag,
 * header text and the language list entries.
 */
package com.synevik.library.repository.models.remote.knowledge_base.config

import com.google.gson.annotations.SerializedName

data class NKbConfigData(
    @SerializedName("cname")
    val cname: String?,

    @SerializedName("hasPublishedArticles")
    val hasPublishedArticles: Boolean,

    @SerializedName("headerText")
    val headerText: String,

    @SerializedName("languages")
    val languages: List<NKbConfigLanguage>
)
