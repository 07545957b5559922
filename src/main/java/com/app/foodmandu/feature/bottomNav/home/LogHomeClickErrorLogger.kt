/*
 * Stateless error callback for logging a home click that prints the stack trace.
 */
package com.app.foodmandu.feature.bottomNav.home

internal object LogHomeClickErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
