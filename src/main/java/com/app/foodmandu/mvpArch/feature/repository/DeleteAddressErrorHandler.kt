/*
 * Singleton Throwable callback whose invoke takes the error and does nothing with it.
 */
package com.app.foodmandu.mvpArch.feature.repository

import kotlin.Unit

internal object DeleteAddressErrorHandler : Function1<Throwable,Unit>
{
    override fun invoke(e: Throwable)
    {
    }

}
