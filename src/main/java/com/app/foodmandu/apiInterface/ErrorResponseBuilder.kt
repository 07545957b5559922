/*
 * Turns a raw error response body into a message for the user by parsing it as ApiError with Gson,
 * falling back to a fixed retry prompt.
 */
package com.app.foodmandu.apiInterface

import com.google.gson.GsonBuilder

object ErrorResponseBuilder {

    @JvmStatic
    fun buildErrorMessage(json: String?): String {
        var message = ""
        val gson = GsonBuilder().create()
        var error: ApiError? = null
        try {
            error = gson.fromJson(json, ApiError::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null or empty body parses to null, and malformed JSON throws and is caught, so both
        // reach the fallback.
        if (error == null || error.getErrorText() == null) {
            message = "Something went wrong. Please try again."
        } else {
            message = error.getErrorText()!!
        }

        return message
    }
}
