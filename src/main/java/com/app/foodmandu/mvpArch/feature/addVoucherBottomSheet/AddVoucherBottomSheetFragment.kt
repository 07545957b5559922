/*
 * Shows a bottom sheet with a voucher code field. Apply passes the trimmed text to `onConfirm`,
 * then dismisses; close only dismisses. `onCreateView` looks up the required views by hand and
 * stores the result in `binding`. `onViewCreated` then reads `binding` to attach the click
 * handlers, so it depends on `onCreateView` having succeeded. The keyboard is hidden at creation,
 * after apply, and again on destroy.
 */
package com.app.foodmandu.mvpArch.feature.addVoucherBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentAddVoucherBottomSheetBinding
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.extensions.hideFragmentKeyboard
import com.app.foodmandu.util.extensions.subscribeClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddVoucherBottomSheetFragment(
    val onConfirm: (String?) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Stays null until `onCreateView` finds every required view.
     */
    var binding: FragmentAddVoucherBottomSheetBinding? = null
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the sheet do not close it, so the two buttons are the only
        // ways out.
        isCancelable = false
        KeyboardUtils(requireActivity()).hideSoftInput(View(context))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_voucher_bottom_sheet, container, false)

        // Binds the required views by hand; the id of the first missing one is reported.
        var missingId = R.id.add_voucher_apply
        val applyBtn = ViewBindings.findChildViewById<Button>(view, R.id.add_voucher_apply)
        if (applyBtn != null) {
            missingId = R.id.add_voucher_code
            val editTextVoucherId = ViewBindings.findChildViewById<EditText>(view, R.id.add_voucher_code)
            if (editTextVoucherId != null) {
                missingId = R.id.add_voucher_close
                val imageButton = ViewBindings.findChildViewById<ImageView>(view, R.id.add_voucher_close)
                if (imageButton != null) {
                    missingId = R.id.add_voucher_title
                    // The title view is only checked for presence. It is not passed into the
                    // binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.add_voucher_title) != null) {
                        // Assumes the layout root is a RelativeLayout; any other root type throws
                        // ClassCastException.
                        val root = view as RelativeLayout
                        binding = FragmentAddVoucherBottomSheetBinding(root, applyBtn, editTextVoucherId, imageButton)
                        return root
                    }
                }
            }
        }
        // The resource name is used in the message instead of the raw integer id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            it.imageButton.subscribeClick(object : OnClickListener {
                override fun onClicked() {
                    dismiss()
                }
            })
        }
        binding?.let {
            it.applyBtn.subscribeClick(object : OnClickListener {
                override fun onClicked() {
                    // `onConfirm` runs before `dismiss`. It receives an empty string for a blank
                    // field, and null only if `binding` is null.
                    onConfirm.invoke(binding?.editTextVoucherId?.text?.toString()?.trim())
                    dismiss()
                    hideFragmentKeyboard()
                }
            })
        }
    }

    override fun onDestroy() {
        // The keyboard is hidden before `super.onDestroy`, while the fragment is still set up.
        hideFragmentKeyboard()
        super.onDestroy()
    }
}
