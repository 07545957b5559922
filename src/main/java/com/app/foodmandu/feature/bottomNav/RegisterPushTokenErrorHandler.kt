/*
 * Reads the throwable's localized message; the throwable must be non-null.
 */
package com.app.foodmandu.feature.bottomNav

internal object RegisterPushTokenErrorHandler : Function1<Throwable?,Unit>{

    override fun invoke(throwable: Throwable?) {

        throwable!!.localizedMessage
    }
}
