/*
 * Reacts to app bar scrolling by toggling views on the restaurant detail activity's binding, using
 * two offset thresholds. Past -600 it shows the progress bar and hides the app bar cover. Past
 * -300 the vendor bar appears. The activity's isRefreshing flag records which progress state is
 * current, so each change runs once per crossing rather than on every offset event.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(val activity: RestaurantDetailActivityK):AppBarLayout.OnOffsetChangedListener{


    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // Offsets grow more negative as the bar collapses: at -700 this branch runs, while at
            // -600 or -100 the else branch runs.
            if (verticalOffset < -600) {
                if (!activity.isRefreshing) {
                    activity.isRefreshing = true
                    activity.binding?.progressBar?.visibility = View.VISIBLE
                    activity.binding?.appbarCover?.visibility = View.GONE
                    activity.binding?.progressBar?.animate()?.alpha(1.0f)
                }
            } else {
                if (activity.isRefreshing) {
                    activity.binding?.progressBar?.animate()?.alpha(0.0f)
                    activity.binding?.progressBar?.visibility = View.GONE
                    activity.binding?.appbarCover?.visibility = View.VISIBLE
                    activity.isRefreshing = false
                }
            }

            if (verticalOffset < -300) {
                activity.binding?.vendorbar?.visibility = View.VISIBLE
                // Past -300 the mini menu card follows ifSubMenuVisible and is hidden when
                // restaurant is null; at shallower offsets it keeps its last visibility.
                if (activity.restaurant != null && activity.restaurant?.ifSubMenuVisible() == true) {
                    activity.binding?.cvMenuFabMini?.visibility = View.VISIBLE
                } else {
                    activity.binding?.cvMenuFabMini?.visibility = View.GONE
                }
            } else {
                activity.binding?.vendorbar?.visibility = View.GONE
            }
    }

}
