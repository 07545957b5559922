/*
 * Moves a BottomNavigationBar along Y from offset at animated value 0 to zero at value 1.
 */
package animationlistener

import android.animation.ValueAnimator
import com.ashokvarma.bottomnavigation.BottomNavigationBar

class MultiIndicatorAnimationListener(
    val target: Any,
    val offset: Int,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Here offset is the bar's full hide distance
        val view = target as BottomNavigationBar
        // Example: value 0.25 with offset 200 gives translationY 150.
        view.translationY = (1 - (animator.animatedValue as Float)) * offset
    }
}
