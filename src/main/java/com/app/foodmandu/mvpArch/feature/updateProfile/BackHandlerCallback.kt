/*
 * Turns each Handler message into a back press on the fragment's activity, if it is still
 * attached.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import android.os.Handler
import android.os.Message

class BackHandlerCallback(val fragment: UpdateProfileFragment) :
    Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        fragment.activity?.onBackPressed()
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }

}
