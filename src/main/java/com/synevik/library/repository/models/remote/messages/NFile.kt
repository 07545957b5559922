/*
 * Describes a file attached to a received message as Gson reads it; every field is nullable, so an
 * absent key leaves null.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

class NFile(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("originalName")
    val originalName: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("size")
    val size: Long? = null,
    @SerializedName("hash")
    val hash: String? = null,
)
