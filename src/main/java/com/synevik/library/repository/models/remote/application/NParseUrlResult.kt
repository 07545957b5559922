package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName

/** What the gateway found behind a link: its kind (an article...) and id, and its preview. */
class NParseUrlResult(
    @SerializedName("data")
    val data: Data = Data(),
    @SerializedName("urlTag")
    val urlTag: String? = null,
    @SerializedName("urlTitle")
    val urlTitle: String? = null,
    @SerializedName("urlDescription")
    val urlDescription: String? = null,
    @SerializedName("urlImage")
    val urlImage: String? = null,
) {
    class Data(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("id")
        val id: Int? = null,
    )
}
