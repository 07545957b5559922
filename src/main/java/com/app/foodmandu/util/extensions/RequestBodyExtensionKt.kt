package com.app.foodmandu.util.extensions

import com.google.gson.GsonBuilder

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A null receiver serialises to the JSON text null.
 */
fun Any?.toJsonRequestBody(): RequestBody {
    // Default Gson settings leave null fields out of the body.
    val json = GsonBuilder()
        .create()
        .toJson(this)
    // No charset is given here; toRequestBody encodes the string as UTF-8.
    val mediaType = "application/json".toMediaType()

    return json.toRequestBody(mediaType)
}
