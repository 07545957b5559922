package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.util.extensions.animateTopMargin

/**
 * Hides the bottom nav while the product list moves and asks the activity to bring it back once
 * scrolling stops. It also toggles the search header after a page of travel in one direction.
 */
class StoreScrollListener(
    val fragment: StoreDetailRevampFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        Log.d("TOOLBARSTATUS", "IDLE")

        (fragment.activity as? MainActivity)?.let { main ->
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !main.navbarVisible) {
                main.showHideBottomNavHandler.postDelayed(main.hideNavRunnable, 300)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Hide nav while scrolling

        (fragment.activity as? MainActivity)?.let { main ->
            if (dy != 0) {
                // A pending runnable from an earlier idle state is removed first, so it cannot
                // fire in the middle of a scroll.
                main.showHideBottomNavHandler.removeCallbacks(main.hideNavRunnable)
                main.hideBottomNavbarWithTransition()
            }
        }

        (fragment.restoreScrollPosition) += dy
        // If pageSize were 100, scrolls of 40, 40 and 30 reach 110 and hide the header. Each
        // toggle resets the sum to 0, so the next toggle needs another full page of travel.
        if ((fragment.restoreScrollPosition) > fragment.pageSize) {
            Log.d("TOOLBARSTATUS", "toolbar Hidden")

            // User is scrolling down and toolbar is visible -> hide it
            if (fragment.isSearchActive) {
                fragment.binding?.rlHeader?.visibility = View.INVISIBLE
                val margin = fragment.dpToPx(20)
                fragment.binding?.rlContent?.animateTopMargin(margin, 300)
                fragment.isSearchActive = false
            }
            fragment.restoreScrollPosition = 0
        } else if ((fragment.restoreScrollPosition) < -fragment.pageSize) {
            Log.d("TOOLBARSTATUS", "toolbar shown")
            // Scrolling up and toolbar is hidden -> show it
            if (!fragment.isSearchActive) {
                fragment.binding?.rlHeader?.visibility = View.VISIBLE
                // Without a binding the height is 0, so the content margin animates to zero.
                var startHeight = fragment.binding?.rlHeader?.height ?: 0
                val margin = startHeight
                fragment.binding?.rlContent?.animateTopMargin(margin, 300)
                fragment.binding?.rlContent?.animateTopMargin(margin, 300)
                fragment.isSearchActive = true

            }
            fragment.restoreScrollPosition = 0

        }
    }
}
