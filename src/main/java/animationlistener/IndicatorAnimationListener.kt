package animationlistener

import android.animation.ValueAnimator
import com.synevik.library.utils.views.expandablelayout.HcExpandableLayout
import com.synevik.library.utils.views.indicator.indicators.BallScaleIndicator

class IndicatorAnimationListener(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The target type must match kind. Kinds 0 and 1 expect a BallScaleIndicator, any other kind
     * an HcExpandableLayout.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val indicator = target as BallScaleIndicator
                val animatedValue = animator.animatedValue
                // The animator must produce Float values for kind 0 and Int values for kind 1, or
                // the cast throws.
                indicator.i = animatedValue as Float
                indicator.invalidateSelf()
            }
            1 -> {
                val indicator = target as BallScaleIndicator
                val animatedValue = animator.animatedValue
                indicator.j = animatedValue as Int
                indicator.invalidateSelf()
            }
            else ->
                {
                val layout = target as HcExpandableLayout
                val animatedValue = animator.animatedValue
                layout.setExpansion(animatedValue as Float)
            }
        }
    }
}
