/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.app.foodmandu.mvpArch.feature.more

object PrintStackTraceAction : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }

}
