/*
 * Wraps the info text a rating response returns as message.
 */
package com.synevik.library.repository.models.remote.knowledge_base.rating

import com.google.gson.annotations.SerializedName

data class NRatingMessage(
    @SerializedName("info")
    val info: String
)
