/*
 * Holds an error body parsed by Gson and gives the best text from it, preferring the description
 * over the short error.
 */
package com.app.foodmandu.apiInterface

import com.google.gson.annotations.SerializedName

class ApiError {
    /**
     * Filled from whichever of "error", "Message" or "MsgText" the JSON has.
     */
    @SerializedName(value = "error", alternate = ["Message", "MsgText"])
    private var error: String? = null

    @SerializedName("error_description")
    private var errDescription: String? = null

    fun getErrorText(): String? {
        return errDescription ?: error
    }
}
