package loadingindicator

import android.view.View
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView

/**
 * Kind 0 hides; any other value shows. When isDismissed is true, the show path clears isShowPosted
 * only and leaves startTime and visibility unchanged.
 */
class IndicatorVisibilityTask(
    val indicator: AVLoadingIndicatorView,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // 0 hides the indicator, anything else shows it unless it was dismissed
            0 -> {
                indicator.isHidePosted = false
                indicator.startTime = -1
                indicator.visibility = View.GONE
            }
            else -> {
                indicator.isShowPosted = false
                if (!indicator.isDismissed){

                    indicator.startTime = System.currentTimeMillis()
                    indicator.visibility = View.VISIBLE
                }
            }
        }
    }
}
