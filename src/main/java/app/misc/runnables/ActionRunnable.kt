/*
 * Builds a new dialog on the fragment, shows it with the dialog_success layout, then fills its
 * views from the StoreRating and wires its click listeners. The when has only an else branch, so
 * every mode value takes the same path.
 */
package app.misc.runnables

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import com.app.foodmandu.model.checkoutResponse.StoreRating
import app.belveTo.SuccessDialogClickListener

/**
 * Shows the store-rating success dialog: target is the SuccessDialogFragmentNew and payload its
 * StoreRating. A mismatch fails the cast with ClassCastException.
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val payload: Any?, @JvmField val mode : Int) : Runnable{

    override fun run() {
        when (mode) {
            else -> {
                target as SuccessDialogFragmentNew
                // A new Dialog replaces the fragment's dialog on each run. requireContext throws
                // if the fragment is detached.
                target.dialog = Dialog(target.requireContext())
                payload as StoreRating?

                target.dialog?.setContentView(R.layout.dialog_success)

                target.dialog?.window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )

                target.dialog?.show()
                target.dialog?.setCancelable(false)
                target.dialog?.setCanceledOnTouchOutside(false)

                // The lookups run after setContentView, so the layout's views exist. A missing id
                // yields null, and the later safe calls skip that view.
                val btnOk = target.dialog?.findViewById<Button>(R.id.btn_ok)
                val txtAction = target.dialog?.findViewById<TextView>(R.id.dialog_success_action)
                val txtTitle = target.dialog?.findViewById<TextView>(R.id.dialog_success_title)
                val txtSubTitle = target.dialog?.findViewById<TextView>(R.id.dialog_success_subtitle)


                btnOk?.setOnClickListener(SuccessDialogClickListener(target, SuccessDialogClickListener.ACTION_GO_TO_PLAY_MARKET_ARG))
                txtAction?.setOnClickListener(SuccessDialogClickListener(target, 1))

                // A null payload sets null texts, which a TextView shows as empty.
                txtTitle?.text = payload?.title
                txtSubTitle?.text = payload?.subtitle
                btnOk?.text = payload?.buttonTitle
            }
        }
    }

}
