/*
 * Bottom sheet that sums up an order before it is placed. paymentMethod picks the label of the
 * main button, and showDetails decides whether the remarks and details area appear and whether an
 * option must be picked. Tapping the main button passes that choice and the typed promo code to
 * onConfirm and then dismisses the sheet. The choice is held in selectedChoice; the two option
 * buttons set it, and only the main button's handler reads it.
 */
package com.app.foodmandu.mvpArch.feature.cart.orderSummaryBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.app.foodmandu.R
import com.app.foodmandu.databinding.BottomSheetOrderSummaryBinding
import com.app.foodmandu.util.extensions.hideFragmentKeyboard
import com.app.foodmandu.util.extensions.hideView
import com.app.foodmandu.util.extensions.showView
import com.app.foodmandu.util.extensions.subscribeClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OrderSummaryBottomSheetFragment(
    private val paymentMethod: String?,
    private val showDetails: Boolean?,
    private val remarks: String?,
    private val onConfirm: (Boolean?, String?) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; because it is nullable, each view is reached through safe calls.
     */
    private var binding: BottomSheetOrderSummaryBinding? = null

    /**
     * Null until an option is tapped. Default sets it to false and contactless to true; the value
     * becomes onConfirm's first argument.
     */
    private var selectedChoice: Boolean? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the user cancel the sheet, for example with the back button.
        this.isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetOrderSummaryBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Matching ignores case, so "esewa" also gets the proceed-to-pay label; a null method or
        // any other value gets the place-order label.
        if (
            paymentMethod?.equals("KHALTI", ignoreCase = true) == true ||
            paymentMethod?.equals("ESEWA", ignoreCase = true) == true ||
            paymentMethod?.equals("IMEPAY", ignoreCase = true) == true ||
            paymentMethod?.equals("CONNECTIPS", ignoreCase = true) == true ||
            paymentMethod?.equals("CSNICA", ignoreCase = true) == true ||
            paymentMethod?.equals("NABIL", ignoreCase = true) == true
        ) {
            binding?.btnPlaceOrder?.text = requireContext().getString(R.string.proceed_to_pay)
        } else {
            binding?.btnPlaceOrder?.text = requireContext().getString(R.string.place_order)
        }

        // Only true shows the details; a null showDetails hides them, as false does.
        if (showDetails == true) {
            binding?.txtRemarks.showView()
            binding?.detailsContainer.showView()
            binding?.txtRemarks?.text = remarks
        } else {
            binding?.txtRemarks.hideView()
            binding?.detailsContainer.hideView()
        }

        binding?.btnClose?.subscribeClick {
            dismiss()
        }

        // Choice selection: highlight the picked option and clear the required-option error
        binding?.btnOptionDefault?.subscribeClick {
            binding?.txtOptionsRequiredError.hideView()
            binding?.btnOptionDefault?.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_background_blue)
            binding?.btnOptionContactless?.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_background_white)
            selectedChoice = false
        }
        binding?.btnOptionContactless?.subscribeClick {
            binding?.txtOptionsRequiredError.hideView()
            binding?.btnOptionContactless?.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_background_blue)
            binding?.btnOptionDefault?.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_background_white)
            selectedChoice = true
        }

        binding?.btnPlaceOrder?.subscribeClick {
            // Only an explicit false skips the option check, and onConfirm then receives false.
            // True or null needs an option first: with none tapped, the error appears and the
            // sheet stays open.
            if (showDetails == false) {
                onConfirm(false, binding?.edtPromoCode?.text?.toString())
                dismiss()
                hideFragmentKeyboard()
            } else {
                if (selectedChoice == null) {
                    binding?.txtOptionsRequiredError.showView()
                } else {
                    binding?.txtOptionsRequiredError.hideView()
                    // The promo code is read when the button is tapped, so it can be an empty
                    // string, or null if binding is gone.
                    onConfirm(selectedChoice, binding?.edtPromoCode?.text?.toString())
                    dismiss()
                    hideFragmentKeyboard()
                }
            }
        }
    }
}
