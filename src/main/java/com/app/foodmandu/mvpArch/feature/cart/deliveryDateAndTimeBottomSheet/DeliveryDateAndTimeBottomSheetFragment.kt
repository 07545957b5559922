/*
 * Shows a cancellable, fully expanded bottom sheet with a horizontal day list and a vertical time
 * list. initAdapter attaches a DeliveryDateAdapter and a DeliveryTimeAdapter, each built with a
 * null list and an empty click lambda. It gives each adapter its starting highlight from
 * selectedDateIndex and selectedTimeIndex, then scrolls to it. Those indices are read only during
 * onViewCreated, so a caller must set them before the view is created. The close and add-address
 * buttons only dismiss the sheet.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryDateAndTimeBottomSheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.BottomSheetDeliveryDateAndTimeBinding
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryDateAdapter
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryTimeAdapter
import com.app.foodmandu.util.extensions.hideFragmentKeyboard
import com.app.foodmandu.util.extensions.subscribeClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeliveryDateAndTimeBottomSheetFragment(
) : BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetDeliveryDateAndTimeBinding
    /**
     * Read once in initAdapter; a change made after the view exists does not reach the adapter.
     * The default 0 highlights the first row.
     */
    var selectedDateIndex: Int = 0
    var selectedTimeIndex: Int = 0
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens the sheet at full height instead of collapsed.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A back press or a tap outside closes the sheet.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetDeliveryDateAndTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        hideFragmentKeyboard()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // Both calls use binding, which onCreateView has already set by this point.
        initListeners()
        initAdapter()
    }

    private fun initAdapter(){
        binding.dayList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With a null list, getItemCount returns 0, so no rows are bound. The empty lambda means
        // taps are not reported back to this fragment.
        val dateAdapter = DeliveryDateAdapter(null) { }
        // Set before the adapter is attached, so the first bind already uses this highlight.
        dateAdapter.selectedPosition = selectedDateIndex
        binding.dayList.adapter = dateAdapter

        binding.timeList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val timeAdapter = DeliveryTimeAdapter(null) { }
        timeAdapter.selectedPosition = selectedTimeIndex
        binding.timeList.adapter = timeAdapter

        // Negative indices are skipped. For example, index 2 scrolls the third day into view.
        if (selectedDateIndex >= 0) {
            binding.dayList.scrollToPosition(selectedDateIndex)
        }

        if (selectedTimeIndex >= 0) {
            binding.timeList.scrollToPosition(selectedTimeIndex)
        }

    }

    private fun initListeners() {
        binding.closeButton.subscribeClick {
            dismiss()
        }
        // This button also only closes the sheet.
        binding.addAddressButton.subscribeClick {
            dismiss()
        }
    }
}
