/*
 * Watches the store screen's app bar offset and compares each new value with the previous one,
 * which it keeps in the activity's productIndex. Moving toward expanded fades the store opening
 * info back in while a category scroll is pending, and restarts a delayed margin animation.
 * Collapsing past -250 hides that info and clears the pending flag.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.util.Log
import com.app.foodmandu.R
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val activity: StoreDetailRevampActivity) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // AppBarLayout offsets are 0 when fully expanded and negative when collapsed, so a value
        // larger than last time means the bar is expanding.
        if (verticalOffset > activity.productIndex) {
            Log.d("TOOLBARHIDDENWITHOFFSET", "TOOLBARHIDDEN: $verticalOffset")

            if (activity.pendingCategoryScroll) {
                activity.binding?.storeOpening?.root?.let { infoLayout ->
                    val fadeIn =
                        AnimationUtils.loadAnimation(activity, R.anim.fade_in)
                    fadeIn.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}

                        override fun onAnimationEnd(animation: Animation?) {}

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                    infoLayout.startAnimation(fadeIn)
                }


            }

            // Restart the delayed top margin animation
            activity.updateMarginTopTransitionHandler.removeCallbacksAndMessages(null)

            // Runs DelayedRunnable kind 1 after 200 ms. The clear just above drops any earlier
            // post, so a burst of offset changes animates the margin only once, after the last
            // change.
            activity.updateMarginTopTransitionHandler.postDelayed(
                DelayedRunnable(activity, 1), 200
            )

        }

        // Example: going from -200 to -300 hides the info. Going from -100 to -200 does not,
        // because -200 is not below -250. INVISIBLE keeps the layout's space.
        if (verticalOffset < activity.productIndex && verticalOffset < -250 && activity.pendingCategoryScroll) {
            activity.binding?.storeOpening?.root?.visibility = View.INVISIBLE
            activity.pendingCategoryScroll = false
        }

        // Saved last, so the next call compares against this offset.
        activity.productIndex = verticalOffset
        Log.d("OFFSETLISTENER", "Offset: $verticalOffset")
    }

}
