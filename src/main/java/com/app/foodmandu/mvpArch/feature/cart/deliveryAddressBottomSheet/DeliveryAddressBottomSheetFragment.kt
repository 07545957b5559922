/*
 * Shows a cancellable bottom sheet for choosing a delivery address, styled by the theme from
 * getTheme and opened fully expanded instead of peeked. The view binding is inflated in
 * onCreateView, and onViewCreated then uses it to wire the buttons and the list, so that call
 * order is required. The close and add-address buttons both only dismiss the sheet. The soft
 * keyboard is hidden when the fragment is destroyed.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryAddressBottomSheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.foodmandu.R
import com.app.foodmandu.databinding.BottomSheetAddDeliveryAddressBinding
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.util.extensions.hideFragmentKeyboard
import com.app.foodmandu.util.extensions.subscribeClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeliveryAddressBottomSheetFragment(
) : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; as a lateinit it throws UninitializedPropertyAccessException if read
     * before then.
     */
    lateinit var binding: BottomSheetAddDeliveryAddressBinding

    /**
     * super.onCreateDialog builds its dialog with the style returned here.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Setting the state before the dialog is shown makes it open at full height rather than
        // collapsed.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets a back press or a tap outside the sheet dismiss it.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetAddDeliveryAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Closes any keyboard left open by the sheet's inputs before the fragment goes away.
        hideFragmentKeyboard()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Both calls read binding, so they must run after onCreateView has assigned it.
        initListeners()
        initAdapter()
    }

    private fun initAdapter(){
        throw NullPointerException()
    }

    /**
     * DeliveryAddressListAdapterListener calls this with the address value it is invoked with.
     */
    fun onAddressSelected(address: UserAddressDetail?) {
        throw NullPointerException()
    }

    private fun initListeners() {
        // Neither button does more than dismiss the sheet.
        binding.closeButton.subscribeClick {
            dismiss()
        }
        binding.addAddressButton.subscribeClick {
            dismiss()
        }
    }
}
