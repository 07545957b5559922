/*
 * Holds an error body that Gson fills from the message and code keys. equals and hashCode both use
 * those two fields, and hashCode combines them by multiplying by 31, so equal errors give equal
 * hashes.
 */
package com.synevik.library.repository.models

import com.google.gson.annotations.SerializedName

class NRequestError {
    @SerializedName("message")
    private lateinit var message: String

    @SerializedName("code")
    lateinit var code: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NRequestError) return false

        if (message != other.message) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "NRequestError(message=$message, code=$code)"
    }
}
