package app.melriLia

import android.animation.ValueAnimator
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.feature.deliverySchedule.DeliveryScheduleDialogFragment
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.util.Util
import com.synevik.library.utils.locale_picker.KbLocalePickerDialog
import com.synevik.library.utils.views.HCSmoothCheckBox
import com.synevik.library.utils.views.chat_bot_views.NumericKeyboard
import checkBoxListeners.CheckBoxAnimatorUpdateListener
import checkBoxListeners.CheckBoxResetRunnable

/**
 * target's type must match action: 0 delivery hours, 1 locale picker, 2 delivery schedule, 3 check
 * box, 4 shake offers, otherwise NumericKeyboard. A mismatch throws ClassCastException.
 */
class MultiTargetClickListener(
    val target: Any,
    val action: Int
):View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            DELIVERY_HOURS_ARG->{
                (target as DeliveryHoursBottomSheetFragment).apply {
                    i4()
                }
            }
            LOCALE_PICKER_ARG->{
                (target as KbLocalePickerDialog).apply {
                    u?.invoke()
                    b4(false, false)
                }
            }
            DELIVERY_SCHEDULE_ARG->{
                (target as DeliveryScheduleDialogFragment).apply {
                    b4(false, false)
                }
            }
            CHECK_BOX_ARG->{
                (target as HCSmoothCheckBox).apply {

                    toggle()
                    // t and i are reset on every click, before either animation branch starts.
                    t = false
                    i = 0f
                    // With m = 300 ms, the fade-out takes 200 ms, while the size pulse and the
                    // delayed reset both take the full 300 ms.
                    if (s) {
                        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
                        // The division comes before the multiplication, so with m = 100 this gives
                        // 66 rather than 67.
                        fadeOutAnimator.duration = m / 3 * 2
                        fadeOutAnimator.interpolator = LinearInterpolator()
                        fadeOutAnimator.addUpdateListener(CheckBoxAnimatorUpdateListener(this, 2))
                        fadeOutAnimator.start()

                        // The size goes 1, then 0.8, then back to 1 over m, which gives the same
                        // pulse on both branches.
                        val sizeAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f)
                        sizeAnimator.duration = m
                        sizeAnimator.interpolator = LinearInterpolator()
                        sizeAnimator.addUpdateListener(CheckBoxAnimatorUpdateListener(this, 3))
                        sizeAnimator.start()

                        // The reset runs once m has passed, when the size pulse ends; the fade-out
                        // has already stopped at two thirds of m.
                        postDelayed(CheckBoxResetRunnable(this, 1), m)
                    } else {
                        // This branch animates 0 to 1 over m with listener mode 0 and schedules no
                        // reset runnable.
                        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
                        valueAnimator.duration = m
                        valueAnimator.interpolator = LinearInterpolator()
                        valueAnimator.addUpdateListener(
                            CheckBoxAnimatorUpdateListener(
                                this,
                                0
                            )
                        )
                        valueAnimator.start()

                        val sizeAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f)
                        sizeAnimator.duration = m
                        sizeAnimator.interpolator = LinearInterpolator()
                        sizeAnimator.addUpdateListener(CheckBoxAnimatorUpdateListener(this, 1))
                        sizeAnimator.start()
                    }
                }
            }
            OFFERS_ON_DEVICE_SHAKE_ARG->{
                val longRules = (target as OffersOnDeviceShakeActivity).rules
                Util.showInfoDialog(target, longRules, "Game_Info", true, null)
            }
            else->{
                (target as NumericKeyboard).apply {
                    // A TextView key sends its text to q.b, or an empty string when the text is
                    // null. An ImageView key calls q.a instead.
                    if (view is TextView) {
                        q?.b(view.text?.toString() ?: "")
                    } else if (view is ImageView) {
                        q?.a()
                    }
                    // Needs a non-null view; haptic feedback runs for every key, including views
                    // that send nothing.
                    view!!.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }
        }
    }
    companion object{
        private const val DELIVERY_HOURS_ARG = 0

        private const val LOCALE_PICKER_ARG = 1

        private const val DELIVERY_SCHEDULE_ARG = 2

        private const val CHECK_BOX_ARG = 3

        private const val OFFERS_ON_DEVICE_SHAKE_ARG = 4
    }
}
