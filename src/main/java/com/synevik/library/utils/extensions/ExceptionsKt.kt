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
