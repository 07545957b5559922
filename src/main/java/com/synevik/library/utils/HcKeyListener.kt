/*
 * Key listener that returns false for every event, null or not, so no key is ever marked as
 * handled.
 */
package com.synevik.library.utils

import android.view.KeyEvent
import android.view.View

internal class HcKeyListener : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return event?.let { hardEvent ->
            hardEvent.action == KeyEvent.ACTION_UP
            false
        } ?: run {
            false
        }
    }

    companion object
}
