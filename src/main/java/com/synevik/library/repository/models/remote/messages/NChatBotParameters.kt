/*
 * Holds a chat bot's question to the customer as Gson reads it: its wording, an input field with
 * its placeholder and hint, and optional choices.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

class NChatBotParameters(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("question")
    val question: String? = null,
    @SerializedName("placeholder")
    val placeholder: String? = null,
    @SerializedName("field")
    val field: String? = null,
    @SerializedName("hint")
    val hint: String? = null,
    @SerializedName("extra")
    val extra: List<String>? = null,
    @SerializedName("options")
    val options: List<Option>? = null,
) {
    /**
     * One choice offered by the bot's question; label and value are read separately, and either
     * may be absent.
     */
    class Option(
        @SerializedName("label")
        val label: String?,
        @SerializedName("value")
        val value: String?,
    )
}
