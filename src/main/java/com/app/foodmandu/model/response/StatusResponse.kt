package com.app.foodmandu.model.response

import com.google.gson.annotations.SerializedName

/** The answer of a form request: a status word, a link to go on with, and a message. */
class StatusResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("message")
    var message: String? = null
}
