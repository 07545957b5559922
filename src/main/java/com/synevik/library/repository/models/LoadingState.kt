package com.synevik.library.repository.models

/**
 * Only Loaded carries data, and that data may be null.
 */
sealed class LoadingState<out T> {
    /**
     * Data is being loaded
     */
    class Loading : LoadingState<Nothing>()

    /**
     * Loading has finished. Value contains the loaded data
     */
    class Loaded<T>(val data: T?) : LoadingState<T>()

    /**
     * Value indicates that an error occurred
     */
    class Error : LoadingState<Nothing>()
}
