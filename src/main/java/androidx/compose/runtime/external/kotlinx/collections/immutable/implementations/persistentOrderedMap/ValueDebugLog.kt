package androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedMap

import android.util.Log

/**
 * Debug log of a value: [prefix] followed by [value], under [tag].
 */
object ValueDebugLog {
    @JvmStatic
    fun log(value: Int, prefix: String, tag: String) {
        Log.d(tag, prefix + value)
    }
}
