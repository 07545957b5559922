/*
 * Rating reply from Gson; its data and message parts may each be null.
 */
package com.synevik.library.repository.models.remote.knowledge_base.rating

import com.google.gson.annotations.SerializedName

data class NRatingResponse (
    @SerializedName("data")
    val data: NRatingData?,

    @SerializedName("message")
    val message: NRatingMessage?
)
