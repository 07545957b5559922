/*
 * Inflates layout_delivery_schedule, fills the icon and two texts from string arguments and
 * returns the root. Missing arguments or keys leave null values, which are passed to
 * loadImageWithPlaceholder and the text views as they are.
 */
package com.app.foodmandu.feature.deliverySchedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.melriLia.MultiTargetClickListener
import com.app.foodmandu.R
import com.app.foodmandu.databinding.LayoutDeliveryScheduleBinding
import com.app.foodmandu.util.extensions.loadImageWithPlaceholder

/**
 * Shows a product's delivery schedule: its icon, label and description, from the arguments
 * DELIVERY_SCHEDULE_ICON, DELIVERY_SCHEDULE_TITLE and DELIVERY_SCHEDULE_DESC. A tap closes it.
 */
class DeliveryScheduleDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutDeliveryScheduleBinding.bind(inflater.inflate(R.layout.layout_delivery_schedule, container, false))
        binding.scheduleIcon.loadImageWithPlaceholder(arguments?.getString("DELIVERY_SCHEDULE_ICON"))
        binding.scheduleTitleText.text = arguments?.getString("DELIVERY_SCHEDULE_TITLE")
        binding.scheduleTimeText.text = arguments?.getString("DELIVERY_SCHEDULE_DESC")
        // The tap on the whole schedule layout is handed to MultiTargetClickListener with this
        // fragment and the DELIVERY_SCHEDULE_ARG target, which decides the action.
        binding.scheduleLayout.setOnClickListener(MultiTargetClickListener(this, MultiTargetClickListener.DELIVERY_SCHEDULE_ARG))
        return binding.root
    }
}
