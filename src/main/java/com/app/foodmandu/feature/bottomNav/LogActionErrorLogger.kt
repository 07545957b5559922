/*
 * Prints the stack trace of a failed log-action request.
 */
package com.app.foodmandu.feature.bottomNav

internal object LogActionErrorLogger : Function1<Throwable,Unit>{

    override fun invoke(e: Throwable) {

        e.printStackTrace()
    }
}
