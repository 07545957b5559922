/*
 * Gson wrapper holding the config entries under the config key.
 */
package com.synevik.library.repository.models.remote.knowledge_base.config

import com.google.gson.annotations.SerializedName

data class NKbConfigResponse(
    @SerializedName("config")
    val config: List<NKbConfigData>
)
