package com.synevik.library.utils.extensions

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.synevik.library.core.SyneVik

/**
 * Tells the host app what happens in the library: a local "HC_EVENTS" broadcast carrying the event,
 * the screen it concerns, if any, and its data.
 */
internal fun Context?.sendEvent(
    event: SyneVik.Event,
    screen: SyneVik.Screen? = null,
    data: Map<String, Any?>? = null,
) {
    val context = this ?: return
    val intent = Intent("HC_EVENTS").putExtra("HC_EVENT_TYPE", event)
    screen?.let { intent.putExtra("HC_EVENT_SCREEN", it) }
    data?.let { intent.putExtra("HC_EVENT_DATA", HashMap(it)) }
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
