/*
 * Carries the optional numeric id returned inside a rating response.
 */
package com.synevik.library.repository.models.remote.knowledge_base.rating

import com.google.gson.annotations.SerializedName

data class NRatingData(
    @SerializedName("id")
    val id: Int?
)
