package handlers

import android.app.Activity
import android.content.Context
import com.app.foodmandu.util.Util

/**
 * Posted work of the login and home-layout flows: built with a context it steps back from that
 * screen (after a failed login the user accepted); built with kind 12 it dismisses the shared
 * progress dialog.
 */
class DelayedBackAction private constructor(private val context: Context?, private val kind: Int) : Runnable {

    constructor(context: Context?) : this(context, 0)

    constructor(kind: Int) : this(null, kind)

    override fun run() {
        when (kind) {
            12 -> Util.dismissProgressDialog()
            else -> (context as? Activity)?.onBackPressed()
        }
    }
}
