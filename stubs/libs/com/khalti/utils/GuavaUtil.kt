/*
 * Stand-in for the Khalti checkout SDK's helpers (not served here).
 */
package com.khalti.utils

object GuavaUtil {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}
