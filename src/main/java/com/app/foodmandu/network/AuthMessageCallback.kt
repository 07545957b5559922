/*
 * Handles Handler messages in one of two modes chosen by type, casting target and delegate to
 * whatever that mode needs. In type 0, target is a Message and delegate is another callback. In
 * any other type, target is a string emitter and delegate is a context. That mode answers message
 * 1 with the stored token, schedules a delayed back action on 2, and starts an access-token fetch
 * on 4 for Google-logged-in users. Both branches return false, so the Handler's own handleMessage
 * still runs afterwards.
 */
package com.app.foodmandu.network

import android.content.Context
import android.os.Handler
import android.os.Message
import app.dispatch.ActionRouter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import handlers.DelayedBackAction
import io.reactivex.SingleEmitter

class AuthMessageCallback : Handler.Callback {
    var target: Any? = null
        private set

    var delegate: Any? = null
        private set
    var type: Int = 0
        private set

    /**
     * The three values are fixed here because their setters are private.
     */
    constructor(target: Any?, delegate: Any?, type: Int) {
        this.target = target
        this.delegate = delegate
        this.type = type
    }


    override fun handleMessage(msg: Message): Boolean {
        when (type) {
            0 ->  {
                // relays message 3 to the wrapped callback as message 2
                if (msg.what == 3) {
                    (target as Message).what = 2
                    (delegate as Handler.Callback).handleMessage((target as Message?)!!)
                }
                return false
            }
            else -> {
                // Message codes other than 1, 2 and 4 are ignored.
                when (msg.what) {
                    1 -> {
                        (target as SingleEmitter<String>).onSuccess(Util.getTokenType() + " " + Util.getAccessToken())
                    }
                    2 -> {
                        // Runs the back action 500 ms later on the looper of the thread that
                        // creates this Handler.
                        Handler().postDelayed(
                            DelayedBackAction(delegate as Context?),
                            500
                        )
                    }
                    4 -> {
                        if (Util.isLoggedIn() && Prefs.getBoolean("prefs_lg_type_google", false)) {
                            // The task gets an ActionRouter that wraps the same emitter with code
                            // 8; for other users this branch emits nothing.
                            FoodManduRestClient.GetAccessTokenTask(
                                delegate as Context?,
                                ActionRouter(target as SingleEmitter<String>?, 8)
                            ).execute()
                          }

                    }
                }

                return false
            }
        }

    }
}
