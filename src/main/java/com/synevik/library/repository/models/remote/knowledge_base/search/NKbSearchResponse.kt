/*
 * Gson model of a knowledge-base search: the hits sit under data.result.
 */
package com.synevik.library.repository.models.remote.knowledge_base.search

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection

data class NKbSearchResponse(
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("result")
        val result: Result
    )

    /**
     * Hits are grouped by kind, one non-null list each for categories, sections and articles, in
     * the raw server models, such as NKbCategory, which KbCategoryMapper converts.
     */
    data class Result(
        @SerializedName("categories")
        val categories: List<NKbCategory>,

        @SerializedName("sections")
        val sections: List<NKbSection>,

        @SerializedName("articles")
        val articles: List<NKbArticle>
    )
}
