package com.synevik.library.core

/**
 * Result of an asynchronous library call. Both members are optional to override.
 */
abstract class Callback<T> {
    open fun onSuccess(result: T?) {}

    open fun onError(message: String) {}
}
