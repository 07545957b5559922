/*
 * Pages food menus into the list as layouts complete: while visibleMenus is shorter than
 * foodMenus, each global layout pass of the menu RecyclerView appends the next pageSize items and
 * tells the adapter which range was inserted. Once both lists are the same size, the listener
 * removes itself and, if a scroll position was recorded, posts a setup runnable on the
 * RecyclerView one second later.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment

import app.restaurant.menu.RestaurantMenuSetupRunnable

import android.view.ViewTreeObserver

class RestaurantMenuLayoutListener(private val fragment: RestaurantMenuFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.foodMenus.isNotEmpty()) {
            if (fragment.foodMenus.size == fragment.visibleMenus.size) {
                fragment.binding?.rvMenu?.viewTreeObserver
                    ?.removeOnGlobalLayoutListener(this)
                if (fragment.scrollPosition >= 0) {
                    fragment.binding?.rvMenu?.postDelayed(
                        RestaurantMenuSetupRunnable(fragment, 1),
                        1000
                    )
                }
            } else {
                // pageNumber is incremented before the multiply: with pageNumber 1, pageSize 10
                // and 25 menus, the first pass gives 20 and adds items 10 to 19, and the next
                // gives 30 and falls to the branch below, which adds items 20 to 24.
                val currentPage = ++fragment.pageNumber * fragment.pageSize
                if (currentPage < fragment.foodMenus.size) {
                    // The sublist assumes that visibleMenus already holds exactly the earlier
                    // pages.
                    val start = fragment.visibleMenus.size
                    fragment.visibleMenus.addAll(
                        fragment.foodMenus.subList(
                            start,
                            fragment.pageNumber * fragment.pageSize
                        )
                    )
                    fragment.adapter?.notifyItemRangeInserted(
                        start,
                        fragment.visibleMenus.size - start
                    )
                } else if (fragment.pageNumber * fragment.pageSize >= fragment.foodMenus.size) {
                    val start = fragment.visibleMenus.size
                    fragment.visibleMenus.addAll(
                        fragment.foodMenus.subList(
                            start,
                            fragment.foodMenus.size
                        )
                    )
                    fragment.adapter?.notifyItemRangeInserted(
                        start,
                        fragment.visibleMenus.size - start
                    )
                    fragment.binding?.rvMenu?.viewTreeObserver
                        ?.removeOnGlobalLayoutListener(this)
                    if (fragment.scrollPosition >= 0) {
                        fragment.binding?.rvMenu?.postDelayed(
                            RestaurantMenuSetupRunnable(fragment, 2),
                            1000
                        )
                    }
                }
            }
        }
    }
}
