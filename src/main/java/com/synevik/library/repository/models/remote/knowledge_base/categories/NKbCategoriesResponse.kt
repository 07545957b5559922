/*
 * Gson wrapper holding the list of categories under data.
 */
package com.synevik.library.repository.models.remote.knowledge_base.categories

import com.google.gson.annotations.SerializedName

data class NKbCategoriesResponse(
    @SerializedName("data")
    val data: List<NKbCategory>
)
