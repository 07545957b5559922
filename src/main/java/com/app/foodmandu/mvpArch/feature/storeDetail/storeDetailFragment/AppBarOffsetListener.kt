/*
 * Reacts to app bar scrolling on the store page. Any move hides the bottom navigation and queues
 * its return, expanding replays the banner animation and queues a margin change, and collapsing
 * past -250 hides the banner. Each call compares the offset with the fragment's
 * pendingScrollOffset, then stores the new offset there for the next call.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(val fragment: StoreDetailRevampFragment) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // Zero and repeated offsets are ignored. Each other move resets the 50 ms timer, so the
        // navbar comes back only once offsets stop changing.
        if (offset != 0 && offset != fragment.pendingScrollOffset) {
            Log.d("APPBARSCROLLING", "Previous Offset: ${fragment.pendingScrollOffset}  Offset: $offset")
            (fragment.activity as MainActivity).hideBottomNavbarWithTransition()
            fragment.showBottomNavHandler.removeCallbacks(fragment.showBottomNavRunnable)
            fragment.showBottomNavHandler.postDelayed(fragment.showBottomNavRunnable, 50)
        }
        // App bar expanding
        if (offset > fragment.pendingScrollOffset) {
            if (fragment.isSearchActive) {
                fragment.binding?.storeOpening?.root?.let { v ->
                    val slideDownAnim = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_down_fade_in)
                    slideDownAnim.setAnimationListener(FadeInDeliveringInfoListener(v))
                    v.startAnimation(slideDownAnim)
                }
            }
            fragment.updateMarginTopTransitionHandler.apply {
                removeCallbacksAndMessages(null)
                // Action type 2 reaches the top-margin animation in DelayedFragmentRunnable.
                // Clearing the handler first keeps only the latest request.
                postDelayed(DelayedFragmentRunnable(fragment, 2), 200)
            }
        }
        // App bar collapsing
        if (offset < fragment.pendingScrollOffset) {
            // Offsets get more negative as the bar collapses, so -300 passes this check and -100
            // does not.
            if (offset < -250 && fragment.isSearchActive) {
                fragment.binding?.storeOpening?.root?.visibility = View.INVISIBLE
                fragment.isSearchActive = false
            }
        }
        fragment.pendingScrollOffset = offset
        Log.d("OFFSETLISTENER", "Offset: $offset")
    }
}
