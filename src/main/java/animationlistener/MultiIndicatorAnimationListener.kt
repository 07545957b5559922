package animationlistener

import android.animation.ValueAnimator
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.synevik.library.utils.views.indicator.indicators.BallScaleMultipleIndicator

class MultiIndicatorAnimationListener(
    val target: Any,
    val offset: Int,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val indicator = target as BallScaleMultipleIndicator
                // Offset is used as an index into i or j, so it must be within their bounds.
                indicator.i[offset] = animator.animatedValue as Float
                indicator.invalidateSelf()
            }
            1 -> {
                val indicator = target as BallScaleMultipleIndicator
                indicator.j[offset] = animator.animatedValue as Int
                indicator.invalidateSelf()
            }
            else -> {
                // Here offset is the bar's full hide distance
                val view = target as BottomNavigationBar
                // Example: offset 200 and value 0.25 give translationY 150. Value 1 gives 0, and
                // value 0 gives the full 200.
                view.translationY = (1 - (animator.animatedValue as Float)) * offset
            }
        }
    }
}
