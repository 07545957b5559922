/*
 * Holds the session token Gson reads from a knowledge-base authentication reply.
 */
package com.synevik.library.repository.models.remote.knowledge_base.authentication

import com.google.gson.annotations.SerializedName

data class NKbAuthenticationResponse (
    @SerializedName("sessionToken")
    val sessionToken: String
)
