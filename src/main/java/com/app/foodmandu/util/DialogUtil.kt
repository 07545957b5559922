package com.app.foodmandu.util

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.model.listener.OnCancelOrderClickListener
import com.app.foodmandu.model.listener.OnDialogClickListener
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.model.listener.OnViewClickListener
import com.app.foodmandu.model.response.orderHistoryDetail.CancelOption
import com.app.foodmandu.util.callDialog.PhoneListAdapter

/**
 * The app's small dialogs: two-button confirmations and pick-one lists. A null context shows
 * nothing.
 */
object DialogUtil {

    /**
     * Two buttons; the positive one reports onPosClicked, the negative one onNegClicked. Either
     * closes the dialog.
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context?, title: String?, message: String?, negativeText: String?, positiveText: String?,
        listener: OnDialogClickListener<*>?,
    ) {
        confirm(context, title, message, negativeText, positiveText, { listener?.onPosClicked() }, { listener?.onNegClicked() })
    }

    /**
     * Two buttons; the listener is told 0 for the positive button and 1 for the negative one.
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context?, title: String?, message: String?, negativeText: String?, positiveText: String?,
        listener: OnItemClickListener?,
    ) {
        confirm(context, title, message, negativeText, positiveText, { listener?.onClick(0) }, { listener?.onClick(1) })
    }

    /** Two buttons; only the positive one runs onConfirm. */
    @JvmStatic
    fun showConfirmDialog(
        context: Context?, title: String?, message: String?, negativeText: String?, positiveText: String?,
        onConfirm: () -> Unit,
    ) {
        confirm(context, title, message, negativeText, positiveText, onConfirm, {})
    }

    /** The same confirmation as showConfirmDialog with an action. */
    @JvmStatic
    fun showConfirmationDialog(
        context: Context?, title: String?, message: String?, negativeText: String?, positiveText: String?,
        onConfirm: () -> Unit,
    ) = showConfirmDialog(context, title, message, negativeText, positiveText, onConfirm)

    /** The same confirmation as showConfirmDialog with an action. */
    @JvmStatic
    fun showDialog(
        context: Context?, title: String?, message: String?, negativeText: String?, positiveText: String?,
        onConfirm: () -> Unit,
    ) = showConfirmDialog(context, title, message, negativeText, positiveText, onConfirm)

    private fun confirm(
        context: Context?, title: String?, message: String?, negativeText: String?, positiveText: String?,
        onPositive: () -> Unit, onNegative: () -> Unit,
    ) {
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                onPositive()
            }
            .setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                onNegative()
            }
            .show()
    }

    /** A list of phone numbers; picking one closes the list and reports its position. */
    @JvmStatic
    fun showPhoneListDialog(context: Context?, phones: List<String?>?, listener: OnItemClickListener) {
        context ?: return
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val dialog = AlertDialog.Builder(context).setView(list).create()
        list.adapter = PhoneListAdapter(phones ?: emptyList()) { position ->
            dialog.dismiss()
            listener.onClick(position)
        }
        dialog.show()
    }

    @JvmStatic
    fun showPhoneListDialog(context: Context?, phones: List<String?>?, listener: OnViewClickListener) =
        showPhoneListDialog(context, phones, OnItemClickListener { listener.onClick(it) })

    @JvmStatic
    fun showPhoneNumbersDialog(context: Context?, phones: List<String?>?, listener: OnItemClickListener) =
        showPhoneListDialog(context, phones, listener)

    /**
     * The cancellation reasons as a single choice, with a field for the user's own words; the
     * confirm button reports the chosen reason's id and the typed text.
     */
    @JvmStatic
    fun showCancelOptionsDialog(context: Context?, options: List<CancelOption?>?, listener: OnCancelOrderClickListener) {
        context ?: return
        val choices = options.orEmpty().filterNotNull()
        var selected = if (choices.isEmpty()) -1 else 0
        val other = EditText(context).apply { hint = "Other reason" }
        val container = LinearLayout(context).apply { addView(other) }
        AlertDialog.Builder(context)
            .setTitle("Why do you want to cancel?")
            .setSingleChoiceItems(choices.map { it.title }.toTypedArray(), selected) { _, which -> selected = which }
            .setView(container)
            .setPositiveButton("Cancel order") { dialog, _ ->
                dialog.dismiss()
                val id = choices.getOrNull(selected)?.id ?: 0
                listener.onClick(id, other.text?.toString())
            }
            .setNegativeButton("Keep order", null)
            .show()
    }
}
