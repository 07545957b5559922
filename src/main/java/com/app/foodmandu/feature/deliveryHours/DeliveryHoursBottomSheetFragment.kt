package com.app.foodmandu.feature.deliveryHours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.model.restaurant.VendorTimingDto
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the store's delivery hours, one row per day: the day, then its opening and closing time or
 * "Closed today". The system recreates the sheet without its timings, so a recreated sheet closes
 * at once.
 */
class DeliveryHoursBottomSheetFragment(private val vendorTimings: List<VendorTimingDto?> = emptyList()) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (savedInstanceState != null) dismiss()
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.margin_small)
        list.setPadding(padding, padding, padding, padding)
        for (timing in vendorTimings) {
            val row = TextView(requireContext())
            val hours = if (timing?.isVendorClosed == true) getString(R.string.closed_today)
            else getString(R.string.store_opening_hours, timing?.openingTime, timing?.closingTime)
            row.text = "${timing?.day ?: ""}  $hours"
            row.setPadding(0, padding, 0, padding)
            list.addView(row)
        }
        return list
    }
}
