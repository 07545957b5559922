@file:JvmName("SyneVikExt")

package com.synevik.library.core

import androidx.collection.SimpleArrayMap
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.core.options.HCOptions
import kotlin.jvm.JvmOverloads

/**
 * Opens Chat screen.
 *
 * @param hcOptions [HCOptions]
 */

@JvmOverloads
fun showChatScreen(hcOptions: HCOptions? = null) =
    SyneVik.showChatScreen(
        hcOptions = hcOptions
    )


/**
 * Log tags shared across the library.
 */
const val HELP_CRUNCH_D = "HCDLog"
const val HELP_CRUNCH_LOG = "HCLog"

/**
 * A push counts as a SyneVik push only when type, app, sender and organization are all
 * non-null. If the data map is not a SimpleArrayMap, the cast throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
fun RemoteMessage.isSyneVikMessage(): Boolean {
    return (data as SimpleArrayMap<String, String?>).getOrDefault("type", null) != null
            && (data as SimpleArrayMap<String, String?>).getOrDefault("app", null) != null
            && (data as SimpleArrayMap<String, String?>).getOrDefault("type", null) != null
            && (data as SimpleArrayMap<String, String?>).getOrDefault("sender", null) != null
            && (data as SimpleArrayMap<String, String?>).getOrDefault("organization", null) != null
}
