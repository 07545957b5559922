package com.app.foodmandu.feature.cart.checkoutSuccess

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew

/**
 * Hosts the order-success dialog over its content frame, where a recommended category opens. The
 * intent carries the dialog's arguments ("intent_checkout_data" and the rest).
 */
class CheckoutSuccessActivity : AppCompatActivity() {

    /** Set by the success dialog's track button; the order's tracking then opens expanded. */
    var isExpandedOrderTracking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_success)
        if (savedInstanceState == null) {
            SuccessDialogFragmentNew().apply {
                arguments = intent.extras
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SuccessDialogTheme)
                isCancelable = false
            }.show(supportFragmentManager, "checkout_success_dialog")
        }
    }
}
