/*
 * Stateless error callback for city status that only prints the stack trace.
 */
package com.app.foodmandu.feature.bottomNav.home

internal object CityStatusErrorLogger:(Throwable)-> Unit {
    override fun invoke(err: Throwable) {
        err.printStackTrace()
    }
}
