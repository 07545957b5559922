/*
 * Error callback that shows the throwable's toString, which includes its class name, as a toast
 * through Util.showToast.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.content.Context
import com.app.foodmandu.util.Util

internal class ShakePreResultErrorToast(private val context: Context) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        Util.showToast(context, err.toString())
    }
}
