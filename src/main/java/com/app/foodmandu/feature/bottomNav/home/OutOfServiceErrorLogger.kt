/*
 * Stateless error callback that prints the stack trace and does nothing else.
 */
package com.app.foodmandu.feature.bottomNav.home

internal object OutOfServiceErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
