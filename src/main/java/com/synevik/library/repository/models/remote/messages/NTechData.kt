package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.time.TimeData

/** Data of a technical (system) message: status changes, rating requests and results. */
class NTechData(
    @SerializedName("priority") val priority: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("level") val level: Int? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("unitKey") val unitKey: String? = null,
    @SerializedName("unitText") val unitText: String? = null,
    @SerializedName("step") val step: Int? = null,
    @SerializedName("duration") val duration: TimeData? = null,
    @SerializedName("kind") val kind: Int? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("note") val note: String? = null,
)
