/*
 * Lets one click listener close either of two delivery sheets or show the shake-offers rules,
 * choosing the branch from the action code given at construction.
 */
package app.melriLia

import android.view.View
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.feature.deliverySchedule.DeliveryScheduleDialogFragment
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.showInfoDialog

/**
 * target's type must match action: 0 delivery hours, 2 delivery schedule, 4 shake offers. A
 * mismatch throws ClassCastException.
 */
class MultiTargetClickListener(
    val target: Any,
    val action: Int
):View.OnClickListener {
    override fun onClick(view: View?) {
        // The when has no else branch, so an action other than 0, 2 or 4 makes the click do
        // nothing.
        when(action){
            DELIVERY_HOURS_ARG->{
                (target as DeliveryHoursBottomSheetFragment).apply {
                    dismiss()
                }
            }
            DELIVERY_SCHEDULE_ARG->{
                (target as DeliveryScheduleDialogFragment).apply {
                    dismiss()
                }
            }
            OFFERS_ON_DEVICE_SHAKE_ARG->{
                // The activity serves as the dialog's context, and its rules become the text
                // shown.
                val longRules = (target as OffersOnDeviceShakeActivity).rules
                Util.showInfoDialog(target, longRules, "Game_Info", true, null)
            }
        }
    }
    companion object{
        /**
         * This constant is private, so callers outside this class have to pass 0 directly.
         */
        private const val DELIVERY_HOURS_ARG = 0

        const val DELIVERY_SCHEDULE_ARG = 2

        const val OFFERS_ON_DEVICE_SHAKE_ARG = 4
    }
}
