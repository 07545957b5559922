package com.app.foodmandu.model.listener

/**
 * Told whether a lookup yielded a value.
 */
interface SuccessListener<T> {
    fun onSuccess(result: T?)
    fun onFailure()
}
