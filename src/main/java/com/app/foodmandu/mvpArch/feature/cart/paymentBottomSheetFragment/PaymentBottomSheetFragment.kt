package com.app.foodmandu.mvpArch.feature.cart.paymentBottomSheetFragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.BottomSheetPaymentMethodBinding
import com.app.foodmandu.model.checkout.PaymentObj
import com.app.foodmandu.util.extensions.subscribeClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the payment methods of the checkout with the current one marked. Picking one reports it
 * and closes the sheet; onDismiss is told whenever the sheet closes. The system recreates the sheet
 * without its methods and callbacks, so a recreated sheet closes at once.
 */
class PaymentBottomSheetFragment(
    private val paymentMethods: List<PaymentObj> = emptyList(),
    private val selectedPayment: PaymentObj? = null,
    private val onSelect: (PaymentObj?) -> Unit = {},
    private val onDismiss: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var binding: BottomSheetPaymentMethodBinding? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetPaymentMethodBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) dismiss()
        binding?.btnClose.subscribeClick { dismiss() }
        binding?.rvPaymentMethods?.layoutManager = LinearLayoutManager(context)
        binding?.rvPaymentMethods?.adapter = PaymentMethodAdapter(paymentMethods, selectedPayment) {
            onSelect(it)
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }
}
