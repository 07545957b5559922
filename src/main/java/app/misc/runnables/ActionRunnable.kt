package app.misc.runnables

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.strictmode.Violation
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import com.app.foodmandu.model.checkoutResponse.StoreRating
import app.belveTo.SuccessDialogClickListener
import com.google.common.util.concurrent.ListenableFuture

/**
 * The types of target and payload depend on mode. A mismatch fails the cast with
 * ClassCastException.
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val payload: Any?, @JvmField val mode : Int) : Runnable{

    override fun run() {
        when (mode) {
            MODE_0 -> {
                val violation = payload as Violation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in " + (target as String),
                    violation
                )
                // Rethrown on whatever thread runs this Runnable, so the PENALTY_DEATH violation
                // stops that thread.
                throw violation
            }
            MODE_1 -> {
                val worker = (target as ConstraintTrackingWorker)
                @Suppress("UNCHECKED_CAST")
                val resolutionFuture = (payload as ListenableFuture<ListenableWorker.Result>)
                // The g check and the completion of the future happen together under the lock on
                // worker.f.
                synchronized(worker.f) {
                    // When g is set, the worker reports Retry and drops the delegate's result.
                    if (worker.g) {
                        worker.future.set(ListenableWorker.Result.Retry())
                    } else {
                        worker.future.setFuture(resolutionFuture)
                    }
                }

            }
            else -> {
                target as SuccessDialogFragmentNew
                target.dialog = Dialog(target.requireContext())
                // payload may be null. Then the title, subtitle and button text are set to null.
                payload as StoreRating?

                target.dialog?.setContentView(R.layout.dialog_success)

                target.dialog?.window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )

                // The view lookups below rely on setContentView having already run on this dialog.
                target.dialog?.show()
                target.dialog?.setCancelable(false)
                target.dialog?.setCanceledOnTouchOutside(false)

                val btnOk = target.dialog?.findViewById<Button>(R.id.btn_ok)
                val txtAction = target.dialog?.findViewById<TextView>(2131429467)
                val txtTitle = target.dialog?.findViewById<TextView>(2131429518)
                val txtSubTitle = target.dialog?.findViewById<TextView>(2131429516)


                // Code 0 is for the OK button and 1 for the action text, both handled by the same
                // listener class.
                btnOk?.setOnClickListener(SuccessDialogClickListener(target, 0))
                txtAction?.setOnClickListener(SuccessDialogClickListener(target, 1))

                txtTitle?.text = payload?.title
                txtSubTitle?.text = payload?.subtitle
                btnOk?.text = payload?.buttonTitle
            }
        }
    }

    companion object{
        const val MODE_0 = 0
        const val MODE_1 = 1
    }

}
