/*
 * A singleton error callback whose invoke ignores every Throwable it is given.
 */
package com.app.foodmandu.feature.shared.repository

object LogClickActionErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
    }
}
