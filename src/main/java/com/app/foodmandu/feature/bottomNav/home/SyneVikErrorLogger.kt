/*
 * Stateless error callback that only prints the stack trace.
 */
package com.app.foodmandu.feature.bottomNav.home

internal object SyneVikErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
