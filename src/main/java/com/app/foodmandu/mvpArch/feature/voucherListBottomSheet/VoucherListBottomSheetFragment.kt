/*
 * Shows a non-cancelable bottom sheet where the user types a voucher code or picks one from a
 * list. A text watcher switches the apply button between active and inactive styles. The apply
 * button sends the typed text to onVoucherSelected, and the list adapter's two callbacks go to
 * onVoucherSelected and onVoucherApplied. The binding is created in onCreateView and read through
 * safe calls everywhere, including by FocusChangeDispatcher with code 0, which swaps the field's
 * background on focus.
 */
package com.app.foodmandu.mvpArch.feature.voucherListBottomSheet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.foodmandu.R
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.databinding.FragmentVoucherListBottomSheetBinding
import com.app.foodmandu.mvpArch.feature.shared.adapter.voucher.VoucherListAdapter
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.show
import com.app.foodmandu.util.extensions.subscribeClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import androidx.core.content.ContextCompat

/**
 * Selecting or applying a voucher, from the field or the list, also dismisses the sheet;
 * closeVoucher is only called from btnClose. The system recreates the sheet without its list and
 * callbacks, so a recreated sheet closes at once.
 */
class VoucherListBottomSheetFragment(val vouchers: ArrayList<Any>? = null,
                                     val closeVoucher: () -> Unit = {},
                                     val onVoucherSelected: (String?) -> Unit = {},
                                     val onVoucherApplied: (String?) -> Unit = {}) :
    BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.BottomSheetAppearance
    }

    var binding: FragmentVoucherListBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not dismiss the sheet, so it closes only through the
        // dismiss calls in this class.
        isCancelable = false
        if (savedInstanceState != null) dismiss()
        KeyboardUtils(requireActivity()).closeKeyboard(View(context))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_voucher_list_bottom_sheet, container, false)
        // The binding is kept in a public nullable field so that FocusChangeDispatcher can reach
        // voucherLl through this fragment.
        binding = FragmentVoucherListBottomSheetBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.voucherEdt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Reads the field itself rather than p0. For example, typing "A" gives
                // text_action_active with apply_bg, and deleting back to an empty field restores
                // text_action_inactive with orderby_bg.
                if (!binding?.voucherEdt?.text.isNullOrEmpty()) {
                    binding?.voucherApply?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_action_active))
                    binding?.voucherApply?.setBackgroundResource(R.drawable.apply_bg)
                } else {
                    binding?.voucherApply?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_action_inactive))
                    binding?.voucherApply?.setBackgroundResource(R.drawable.orderby_bg)
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        binding?.btnClose?.subscribeClick(object : OnClickListener {
            override fun onClicked() {
                // The callback runs before dismiss, and then the keyboard is hidden using
                // btnClose.
                closeVoucher()
                this@VoucherListBottomSheetFragment.dismiss()
                KeyboardUtils(requireActivity()).hideKeyboard(binding?.btnClose)
            }

        })

        binding?.voucherApply?.subscribeClick(object : OnClickListener {
            override fun onClicked() {
                // An empty field, or a null binding, makes the click do nothing, so this button
                // never sends an empty code. A typed code goes to onVoucherSelected, not
                // onVoucherApplied.
                if ((binding?.voucherEdt?.text?.length ?: 0) > 0) {
                    onVoucherSelected(binding?.voucherEdt?.text.toString())
                    KeyboardUtils(requireActivity()).hideKeyboard(binding?.voucherEdt)
                    this@VoucherListBottomSheetFragment.dismiss()
                }
            }
        })

        // Code 0 makes the dispatcher cast its target to this fragment and restyle voucherLl.
        binding?.voucherEdt?.setOnFocusChangeListener(FocusChangeDispatcher(this, 0))

        // A null list and an empty list both show the empty view and hide the list layout.
        if (vouchers.isNullOrEmpty()) {
            binding?.voucherEmptyview.show()
            binding?.voucherListLayout.hide()
        } else {
            binding?.voucherEmptyview.hide()
            binding?.voucherListLayout.show()
            // The list is passed on as it is, and its elements are not checked here.
            @Suppress("UNCHECKED_CAST")
            val adapter = VoucherListAdapter(vouchers as ArrayList<VoucherListResponse?>,
                {
                    // This is the adapter's first callback, used for selecting a voucher; like the
                    // second callback, it dismisses the sheet after calling its handler.
                    onVoucherSelected(it)
                    this@VoucherListBottomSheetFragment.dismiss()
                },
                {
                    // This is the adapter's second callback, which routes a voucher to
                    // onVoucherApplied.
                    onVoucherApplied(it)
                    this@VoucherListBottomSheetFragment.dismiss()
                },
                "Checkout", "")

            binding?.voucherList?.setAdapter(adapter)
        }

    }
}
