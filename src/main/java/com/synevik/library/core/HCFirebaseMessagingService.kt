/*
 * Receives Firebase pushes and token refreshes for the SDK. isSyneVikMessage splits incoming
 * messages into two paths. SyneVik pushes are logged and turned into an unread-count broadcast.
 * Other pushes are wrapped and sent over LocalBroadcastManager on the HC_EVENTS action for the
 * host app.
 */
package com.synevik.library.core

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.utils.extensions.sendUnreadCountBroadcast
import com.synevik.library.utils.logger.SyneVikLogger

/**
 * Every push passes through here; SyneVik pushes update the unread count, and any other push is
 * handed to the host app as an ON_FIREBASE_NOTIFICATION event.
 */
open class HCFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * This method is final, so subclasses cannot change the routing. Any exception, including a
     * ClassCastException from isSyneVikMessage, is printed and the push is dropped.
     */
    final override fun onMessageReceived(message: RemoteMessage) {
        try {
            if (message.isSyneVikMessage()) {
                SyneVikLogger.log(HELP_CRUNCH_D, "got push: ${message.data}")
                applicationContext.sendUnreadCountBroadcast(HCPushDataModel(message))
            } else {
                val context = applicationContext
                val event = SyneVik.Event.ON_FIREBASE_NOTIFICATION
                val broadcastMap = mapOf("REMOTE_MESSAGE" to message)
                if (context != null) {
                    val manager = LocalBroadcastManager.getInstance(context)
                    val intent = Intent("HC_EVENTS")
                    intent.putExtra("HC_EVENT_TYPE", event)
                    // The map is copied into a HashMap so it can travel as a Serializable extra;
                    // listeners read the RemoteMessage under REMOTE_MESSAGE.
                    intent.putExtra("HC_EVENT_DATA", HashMap(broadcastMap))
                    manager.sendBroadcast(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A new token triggers updateUser with the current user; the token argument itself is not read
     * here.
     */
    final override fun onNewToken(token: String) {
        SyneVik.updateUser(SyneVik.user)
    }
}
