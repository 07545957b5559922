package loadingindicator

import android.view.View
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView

/**
 * Kind 0 hides; any other value shows. When h is true, the show path clears g only and leaves e
 * and visibility unchanged.
 */
class IndicatorVisibilityTask(
    val indicator: AVLoadingIndicatorView,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // 0 hides the indicator, anything else shows it unless it was dismissed
            0 -> {
                indicator.f = false
                indicator.e = -1
                indicator.visibility = View.GONE
            }
            else -> {
                indicator.g = false
                if (!indicator.h){

                    indicator.e = System.currentTimeMillis()
                    indicator.visibility = View.VISIBLE
                }
            }
        }
    }
}
