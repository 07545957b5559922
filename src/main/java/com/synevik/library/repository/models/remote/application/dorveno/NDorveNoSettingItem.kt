package com.synevik.library.repository.models.remote.application.dorveno

import com.google.gson.annotations.SerializedName

/** One field of a pre-chat form as the application settings list it. */
class NDorveNoSettingItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("required")
    val isRequired: Boolean? = null,
    @SerializedName("placeholder")
    val placeholder: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("data")
    val data: List<String>? = null,
    @SerializedName("countryCodes")
    val countryCodesList: List<String>? = null,
    @SerializedName("pattern")
    val pattern: String? = null,
    @SerializedName("excludedFilters")
    val excludedFilters: List<String>? = null,
    @SerializedName("filterErrorText")
    val filterErrorText: String? = null,
)
