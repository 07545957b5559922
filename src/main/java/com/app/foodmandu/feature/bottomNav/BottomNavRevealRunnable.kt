package com.app.foodmandu.feature.bottomNav

import android.view.View

// kind 0 slides the bottom navigation in; any other kind marks it as visible once the animation ends
class BottomNavRevealRunnable(val activity: MainActivity, val kind: Int): Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                // Made visible before animating, so the slide back to translationY 0 can be seen.
                activity.binding?.bottomNavigation?.visibility = View.VISIBLE
                activity.binding?.bottomNavigation?.animate()
                    ?.translationY(0f)
                    ?.setDuration(activity.hideAnimationDuration)
                    ?.withEndAction(BottomNavRevealRunnable(activity,1))
                    ?.start();
            }

            else -> {
                activity.navbarVisible = true
            }
        }

    }

}
