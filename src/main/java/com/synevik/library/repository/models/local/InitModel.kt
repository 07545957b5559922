/*
 * Immutable Gson model holding organization, id and secret under keys of the same name.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

data class InitModel(
        @SerializedName("organization")
        val organization: String,

        @SerializedName("id")
        val id: Int,

        @SerializedName("secret")
        val secret: String
)
