/*
 * Gson model of one agent in the application settings; when the JSON omits them, id stays 0 and
 * available stays false, and the text fields stay null.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName

class NApplicationAgent(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("available")
    val isAvailable: Boolean = false,
    @SerializedName("department")
    val department: String? = null,
)
