package animationlistener

import android.animation.ValueAnimator
import com.synevik.library.utils.views.expandablelayout.HcExpandableLayout

class IndicatorAnimationListener(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The target must be an HcExpandableLayout, and the animator must produce Float values.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val layout = target as HcExpandableLayout
        val animatedValue = animator.animatedValue
        layout.setExpansion(animatedValue as Float)
    }
}
