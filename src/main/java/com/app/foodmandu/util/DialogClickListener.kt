package com.app.foodmandu.util

import android.os.Handler
import android.os.Message

import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog

/**
 * Closes a confirm dialog and then runs its action: kind 1 a function, other kinds a
 * Handler.Callback that gets an empty message.
 */
class DialogClickListener(private val target: Any, private val kind: Int) : SweetAlertDialog.OnSweetClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(sweetAlertDialog: SweetAlertDialog) {
        sweetAlertDialog.dismiss()
        when (kind) {
            1 -> (target as () -> Unit).invoke()
            else -> (target as Handler.Callback).handleMessage(Message.obtain())
        }
    }
}
