/*
 * Stand-in for the Khalti checkout SDK (com.khalti:khalti-android, the old 2.x line), which no
 * registry here serves: the checkout result listener the app implements.
 */
package com.khalti.checkout.helper

interface OnCheckOutListener {
    fun onError(action: String, errorMap: Map<*, *>)

    fun onSuccess(data: MutableMap<Any?, Any?>)
}
