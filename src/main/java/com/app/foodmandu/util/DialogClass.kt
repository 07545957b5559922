package com.app.foodmandu.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * A plain dialog around a content view, shown and dismissed by the screen that owns it.
 */
class DialogClass(private val context: Context) {

    private var dialog: Dialog? = null

    /**
     * Shows view in a new dialog without a title, replacing one shown before.
     */
    fun showDialog(view: View, cancelable: Boolean = true) {
        dismissDialog()
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            (view.parent as? ViewGroup)?.removeView(view)
            setContentView(view)
            setCancelable(cancelable)
            show()
        }
    }

    fun dismissDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
