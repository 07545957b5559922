/*
 * Shows a dialog that asks the user to open settings, colored from a ThemeModel. It shows itself
 * as soon as it is constructed. The message is supplied by the caller, and the two buttons use
 * fixed string resources. Both buttons delegate to PermissionsDialogClickListener with this dialog
 * and a button argument. After showing, the window size is set to wrap its content.
 */
package com.synevik.library.utils.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import app.synevik.dialogListeners.PermissionsDialogClickListener
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCSystemAlertsTheme

class PermissionsDialog(
        context: Context,
        message: String?,
        model: ThemeModel,
        internal val onAcceptAction: () -> Unit,
        internal val onCancelAction: (() -> Unit)? = null
) : Dialog(context) {
    init {

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout must be set before the findViewById lookups below, or they would find no
        // views.
        setContentView(R.layout.hc_dialog_permissions_lib)
        setCancelable(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // This is a copy of the current window attributes with only the size changed; it is
        // applied after show().
        val loadWindowAttrs = WindowManager.LayoutParams()
        loadWindowAttrs.copyFrom(window?.attributes)
        loadWindowAttrs.width = WindowManager.LayoutParams.WRAP_CONTENT
        loadWindowAttrs.height = WindowManager.LayoutParams.WRAP_CONTENT

        findViewById<CardView>(R.id.cardView).setCardBackgroundColor(model.backgroundColor)
        findViewById<View>(R.id.dialogTitleBackground).setBackgroundColor(model.headerColor)

        findViewById<TextView>(R.id.content).also {
            it.setTextColor(model.messageTextColor)
            it.text = message
        }

        findViewById<AppCompatButton>(R.id.noButton).also {
            it.setTextColor(model.cancelButtonTextColor)
            it.setText(R.string.hc_dialog_cancel_txt)
            it.setOnClickListener(PermissionsDialogClickListener(this, 1))
        }

        findViewById<AppCompatButton>(R.id.yesButton).also {
            it.setTextColor(model.acceptButtonTextColor)
            it.setText(R.string.hc_dialog_open_settings_txt)
            // Both buttons dismiss and no cancel listener is set. onCancelAction therefore runs
            // only from the cancel button, never from back or an outside tap.
            it.setOnClickListener(PermissionsDialogClickListener(this, PermissionsDialogClickListener.POSITIVE_BUTTON_ARG))
        }

        // Constructing the dialog displays it at once, so callers get a visible dialog from the
        // constructor.
        this.show()
        // The wrap-content attributes are applied after show(), so they are the ones the displayed
        // window ends up with.
        window?.attributes = loadWindowAttrs
    }


    /**
     * Reads the five colors from HCSystemAlertsTheme once, when it is constructed; the dialog uses
     * these values and does not look at the theme again.
     */
    class ThemeModel(dialogTheme: HCSystemAlertsTheme) {
        val headerColor = dialogTheme.headerColor

        val backgroundColor = dialogTheme.backgroundColor

        val messageTextColor = dialogTheme.messageTextColor

        val acceptButtonTextColor = dialogTheme.acceptButtonTextColor

        val cancelButtonTextColor = dialogTheme.cancelButtonTextColor
    }
}
