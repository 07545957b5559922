/*
 * Posted with a delay by RestaurantDetailViewPager.setupViewPager. It moves the pager to a
 * requested category's page and, when a menu is given, scrolls that page to the menu. It reads the
 * owner's adapter when it runs, so it sees whatever pages exist at that moment.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewPager

import androidx.viewpager.widget.ViewPager

import com.app.foodmandu.model.Category
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment.RestaurantMenuFragment

class ScrollToCategoryRunnable(
    private val owner: RestaurantDetailViewPager,
    private val category: Category?,
    private val foodCategoryList: ArrayList<Category>,
    private val pager: ViewPager,
    private val menu: FoodMenu?
) : Runnable {
    override fun run() {
        val favourites = RestaurantDetailViewPager.favourites
        if (category != null) {
            // The index is taken among the categories that have a page (hidden ones have none) and
            // shifted by one when page 0 is titled "My Favourites".
            val index = foodCategoryList.filter { !it.isHidden }.indexOf(category)
            // contains checks the unfiltered list, so a hidden category passes while its filtered
            // index is -1, which gives page 0 when the favourites page is shown.
            if (foodCategoryList.contains(category)) {
                if (owner.adapter?.getPageTitle(0).toString().equals("My Favourites", ignoreCase = true)) {
                    pager.currentItem = index + 1
                } else {
                    pager.currentItem = index
                }
                // scrollToItem receives the menu's position in category.foodMenus, which is -1 if
                // the menu is absent.
                val adapter : RestaurantMenuFragment = owner.adapter?.fragments?.get(pager.currentItem) as RestaurantMenuFragment
                if (menu != null) {
                    adapter.scrollToItem(category.foodMenus.indexOf(menu))
                }
            }
        }
    }

}
