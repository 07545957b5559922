/*
 * Wraps two replies: a single message under the data key, returned by the message endpoints, and
 * the record the upload endpoint returns for a stored file.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

/**
 * data stays null when the key is absent.
 */
class NMessageResponse(
    @SerializedName("data")
    val data: NMessage? = null,
)

/** A file stored by the upload endpoint. */
class NUploadedFile(
    @SerializedName("originalFilename")
    val originalFilename: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("format")
    val format: String? = null,
    @SerializedName("cdnName")
    val cdnName: String? = null,
    @SerializedName("size")
    val size: Long? = null,
)
