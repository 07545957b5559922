/*
 * Wraps a plain function as a LiveData Observer, forwarding each changed value to it.
 */
package com.synevik.library.ui.screens.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    // Observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function, so wrappers that are equal under equals also share a hash code.
     */
    override fun hashCode(): Int = function.hashCode()
}
