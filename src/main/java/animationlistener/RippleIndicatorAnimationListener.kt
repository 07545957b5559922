/*
 * Copies each frame's animator value into a BallScaleRippleIndicator field chosen by kind, then
 * redraws it.
 */
package animationlistener

import android.animation.ValueAnimator
import com.synevik.library.utils.views.indicator.indicators.BallScaleRippleIndicator

class RippleIndicatorAnimationListener(
    val indicator: BallScaleRippleIndicator,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                indicator.i = animator.animatedValue as Float
                indicator.invalidateSelf()
            }
            else -> {
                // Every nonzero kind writes j, so the animator must produce Int values here, while
                // kind 0 needs Float values.
                indicator.j = animator.animatedValue as Int
                indicator.invalidateSelf()
            }
        }
    }

}
