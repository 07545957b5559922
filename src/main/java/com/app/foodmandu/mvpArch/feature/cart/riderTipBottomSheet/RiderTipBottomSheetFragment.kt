package com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.foodmandu.R
import com.app.foodmandu.databinding.BottomSheetRiderTipBinding
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.util.extensions.subscribeClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks for the tip the rider gets, starting from totalAmount. Adding a positive amount or removing
 * the tip tells the checkout and closes the sheet. The system recreates the sheet without its
 * checkout, so a recreated sheet closes at once.
 */
class RiderTipBottomSheetFragment(
    private val fragment: CartCheckoutFragment? = null,
    private val totalAmount: String? = null
) : BottomSheetDialogFragment() {

    private var binding: BottomSheetRiderTipBinding? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetRiderTipBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) dismiss()
        binding?.edtTipAmount?.setText(totalAmount.orEmpty())
        binding?.btnClose.subscribeClick { dismiss() }
        binding?.btnAddTip.subscribeClick {
            val amount = binding?.edtTipAmount?.text?.toString()?.toDoubleOrNull()
            if (amount == null || amount <= 0) {
                binding?.edtTipAmount?.error = getString(R.string.checkout_tip_amount)
            } else {
                fragment?.onTipSelected(amount.toString())
                dismiss()
            }
        }
        binding?.btnRemoveTip.subscribeClick {
            fragment?.onTipSelected(null)
            dismiss()
        }
    }
}
