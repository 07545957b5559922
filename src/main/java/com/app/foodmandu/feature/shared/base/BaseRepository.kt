/*
 * Gives each repository two API interfaces, a shared disposable container and a mapping from an
 * HTTP error code and body to a Throwable whose message the screens show.
 */
package com.app.foodmandu.feature.shared.base

import com.app.foodmandu.apiInterface.AsyncHttpClient
import com.app.foodmandu.apiInterface.ErrorResponseBuilder

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException

abstract class BaseRepository{

    val apiInterface = AsyncHttpClient().apiInterface

    val noTimeoutApiInterface = AsyncHttpClient(0).apiInterface

    val disposables = CompositeDisposable()

    /** The message an error body carries, or the generic one when it has none. */
    fun handleError(errorBody: String?): String = ErrorResponseBuilder.buildErrorMessage(errorBody)

    /**
     * Known codes win over the body: a 429 gives "Too Many Calls!" even when the body carries its
     * own message; other codes take the message parsed from the body.
     */
    fun errorFromResponse(errorCode: Int?, errorMessage: String?): Throwable = try {
        val error = ErrorResponseBuilder.buildErrorMessage(errorMessage)
        when (errorCode) {
            503 -> Throwable("503")
            429 -> Throwable("Too Many Calls!")
            500 -> Throwable("Internal server error")
            else -> Throwable(error)
        }
    } catch (e: IOException) {
        // If parsing the body throws IOException, codes 500 and 502 throw a new IOException to the
        // caller instead of returning; the stack trace is printed only for other codes.
        when (errorCode) {
            500, 502 -> throw IOException("Internal server error")
        }
        e.printStackTrace()
        when (errorCode) {
            503 -> Throwable("503")
            429 -> Throwable("Too Many Calls!")
            else -> Throwable("Something went wrong. Please try again.")
        }
    }
}
