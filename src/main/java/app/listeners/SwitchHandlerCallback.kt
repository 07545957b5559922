/*
 * Answers Handler messages according to a selector fixed at construction. Returning true marks a
 * message as consumed, while returning false lets the Handler's own handleMessage run as well.
 */
package app.listeners

import android.content.Intent
import android.os.Handler
import android.os.Message
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util

class SwitchHandlerCallback(val selector : Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {

        return when (selector) {

            0 -> { true }

            1 -> { true }

            2 -> { false }

            3 -> { false }

            else -> {
                // message 3 sends the user back to the login screen
                if (msg.what == 3) {
                    // Clears the session before starting the login screen, and the branch still
                    // returns false, so the message is not consumed.
                    Util.clearUserSession()
                    Util.getContext().startActivity(
                        Intent(
                            Util.getContext(),
                            LoginActivity::class.java
                        )
                    )
                }
                false
            }

        }


    }
}
