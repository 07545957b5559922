/*
 * Stand-in for the Khalti checkout SDK's helpers (not served here).
 */
package com.khalti.utils

object EmptyUtil {
    @JvmStatic
    fun isNull(value: Any?) = value == null

    @JvmStatic
    fun isEmpty(value: Collection<*>?) = value == null || value.isEmpty()
}
