package com.synevik.library.utils.extensions

import retrofit2.HttpException

/**
 * True only for an HttpException with status 401 or 403. Any other exception gives false.
 */
internal fun Exception.isAuthError(): Boolean {
    if (this !is HttpException) return false
    if (
        code() == 401 ||
        code() == 403
    ) return true
    return false
}

/** The server refused the request (401/403) without saying why. */
class AccessRestrictionException : Exception()

/** The knowledge base is protected by a password the customer has not entered. */
class PasswordRequiredException : Exception()

/** A file of the message could not be read or uploaded; the code names the reason. */
class FileUploadException(message: String) : Exception(message)
