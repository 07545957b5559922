package com.app.foodmandu.util

import android.app.AlertDialog
import android.content.Context
import com.app.foodmandu.R
import com.app.foodmandu.model.listener.OnItemClickListener

/*
 * The dialogs of the shake and AR games. [animation] names the game animation shown with the text
 * ("Game_Info", "Game_Win", "Game_Loose", "Game_UnSuccess"); the animation art is not shipped, so
 * the dialog shows the text alone.
 */

/** Shows the game's rules; OK reports position 0 to [listener]. */
fun Util.showInfoDialog(context: Context?, text: String?, animation: String, cancelable: Boolean, listener: OnItemClickListener?) =
    showAnimationDialog(context, text, animation, cancelable, listener)

/** Shows a game result; OK reports position 0 to [listener]. */
fun Util.showAnimationDialog(context: Context?, text: String?, animation: String, cancelable: Boolean, listener: OnItemClickListener?) {
    if (!isContextValid(context)) return
    AlertDialog.Builder(context)
        .setMessage(text)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
            listener?.onClick(0)
        }
        .show()
}

/** Shows a game message; [onDismiss] runs once the dialog is closed, by OK or by back. */
fun Util.showMessageDialog(context: Context?, text: String?, animation: String, cancelable: Boolean, onDismiss: () -> Unit) {
    if (!isContextValid(context)) return
    AlertDialog.Builder(context)
        .setMessage(text)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        .setOnDismissListener { onDismiss() }
        .show()
}
