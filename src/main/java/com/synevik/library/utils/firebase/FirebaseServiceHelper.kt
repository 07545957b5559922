package com.synevik.library.utils.firebase

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The device's push token, sent with the device registration so the server can push to it.
 */
internal class FirebaseServiceHelper {

    /** The current token, or "" when Firebase is not set up or gives none. */
    suspend fun getFirebaseToken(context: Context): String = try {
        suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { continuation.resume(it.orEmpty()) }
                .addOnFailureListener { continuation.resume("") }
        }
    } catch (e: IllegalStateException) {
        ""
    }

    companion object {
        /** Drops the push token at logout, so the next customer gets a new one. */
        fun clearData() {
            try {
                FirebaseMessaging.getInstance().deleteToken()
            } catch (e: IllegalStateException) {
                // Firebase is not set up in this app: there is no token to drop.
            }
        }
    }
}
