/*
 * Builds the restaurant menu pager. setupViewPager fills a FragmentStatePagerAdapter with a "My
 * Favourites" RestaurantMenuFragment at index 0, then adds one RestaurantMenuFragment for each
 * non-hidden category. It then picks the start page and adds a page listener that keeps the
 * activity's grid/list FAB in step. The companion's favourites list is shared across instances:
 * setupViewPager replaces it and gives it to the favourites page, onEvent removes unfavourited
 * items from it, and ScrollToCategoryRunnable reads it. toggleGridListMode and updateFabForPage
 * read adapter pages, so setupViewPager must have run first.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewPager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.app.foodmandu.model.Category
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.GridListMode
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.event.FavouriteEvent
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment.RestaurantMenuFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RestaurantDetailViewPager {
    var instance: RestaurantDetailViewPager? = null
    var adapter: ViewPagerAdapter? = null
    var activity: RestaurantDetailActivityK? = null
    /**
     * Read by toggleGridListMode as the page to act on.
     */
    var currentPage = 0
    var restaurant: Restaurant? = null

    /**
     * Switches the current page's first category between grid and list with
     * GridListMode.toggleType, rebuilds that fragment's adapter in the new mode and updates the
     * FAB icon.
     */
    fun toggleGridListMode() {
        var position = currentPage
        // Page 0 with no favourites is redirected to page 1, the page setupViewPager starts on in
        // that case.
        if (currentPage == 0 && favourites.size == 0) {
            position = 1
        }
        val fragment = adapter?.getItem(position) as RestaurantMenuFragment
        // If the page has no first category, nothing changes.
        fragment.firstMenuCategory?.apply {
            defaultView = GridListMode.toggleType(defaultView)
            fragment.setAdapter(defaultView)
            activity?.setFabGridListIcon(defaultView)
        }
    }

    /**
     * The favourites page is recognised by its exact title and never shows the FAB. Any other page
     * shows it only when its first category allows grid view, with the icon for that category's
     * default view.
     */
    fun updateFabForPage(position: Int) {
        val fragment = adapter?.getItem(position) as RestaurantMenuFragment
        if ((fragment.menuTitle?.equals("My Favourites") == true)) {
            activity?.onHideFab()
            return
        }
        val category = fragment.firstMenuCategory
        if (category != null && category.isGridViewAvailable) {
            activity?.onShowFab()
            activity?.setFabGridListIcon(category.defaultView)
        } else {
            activity?.onHideFab()
        }
    }

    fun setupViewPager(
        viewPager: ViewPager,
        fragmentManager: FragmentManager,
        foodCategoryList: ArrayList<Category>,
        restaurant: Restaurant?,
        favouriteFoodMenus: ArrayList<FoodMenu>,
        scrollToCategory: Category?,
        scrollToMenu: FoodMenu?,
        isScrollToCategoryCalled: Boolean,
        isPrivilegedDealsSelected: Boolean,
    ) {
        this.restaurant = restaurant

        // Replacing the shared list here means onEvent and ScrollToCategoryRunnable work on this
        // restaurant's favourites.
        Companion.favourites = favouriteFoodMenus

        adapter = ViewPagerAdapter(fragmentManager)

        // The favourites page is added at index 0 even when the list is empty, so every category
        // page sits one index after its position among visible categories.
        var fragment = RestaurantMenuFragment()
        fragment.restaurant = this.restaurant
        fragment.foodMenus = Companion.favourites
        fragment.searchQuery = "RES_DETAIL_TYPE_PRODUCT"
        fragment.menuTitle = "My Favourites"

        adapter?.fragments?.add(0, fragment)
        adapter?.titles?.add(0, "My Favourites")

        for (eachCategory in foodCategoryList) {
            // Hidden categories get no page, so page indexes and foodCategoryList indexes drift
            // apart after the first hidden one.
            if (!eachCategory.isHidden) {
                adapter?.let { viewPagerAdapter ->
                    fragment = RestaurantMenuFragment()
                    fragment.restaurant = restaurant
                    fragment.foodMenus = eachCategory.foodMenus
                    fragment.menuTitle = eachCategory.name
                    fragment.searchQuery = "RES_DETAIL_TYPE_PRODUCT"
                    val layoutModeSet = eachCategory.isGridViewAvailable
                    val layoutType = eachCategory.defaultView
                    fragment.layoutModeSet = layoutModeSet
                    // layoutType is set only when grid view is available, and defaultView must
                    // then be non-null or !! throws.
                    if (layoutModeSet) {
                        fragment.layoutType = layoutType!!
                    }

                    val menuName = eachCategory.name

                    viewPagerAdapter.fragments.add(fragment)
                    viewPagerAdapter.titles.add(menuName)
                }
            }
        }

        viewPager.adapter = adapter

        // The pager opens on favourites only when it has items: for example, 0 favourites gives
        // page 1, the first category.
        var startingPosition = 1

        if (favouriteFoodMenus.size > 0) {
            startingPosition = 0
        }

        viewPager.currentItem = startingPosition
        // ViewPager treats a limit below 1 as 1, so one neighbouring page on each side stays
        // loaded.
        viewPager.offscreenPageLimit = 0

        // Setting currentItem before the listener is attached fires no onPageSelected, so the FAB
        // is set up directly for the first page.
        updateFabForPage(startingPosition)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateFabForPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The scroll runs 500 ms later from the pager's message queue, after the adapter and
        // listener are in place.
        if (isScrollToCategoryCalled) {
            viewPager.postDelayed(
                ScrollToCategoryRunnable(
                    this,
                    scrollToCategory,
                    foodCategoryList,
                    viewPager,
                    scrollToMenu
                ),
                500
            )
        }

        // The same favourites-or-page-1 rule is applied again. Any queued category scroll runs
        // later and so decides the final page.
        if (isPrivilegedDealsSelected) {
            if (adapter?.getPageTitle(0)
                    .toString()
                    .equals("My Favourites", ignoreCase = true) &&
                favouriteFoodMenus.isNotEmpty()
            ) {
                viewPager.setCurrentItem(0)
            } else {
                viewPager.setCurrentItem(1)
            }
        }
    }

    /**
     * @param event EventBus favourite update event
     * Adds the toggled menu to the favourite list when it became a favourite, otherwise removes
     * it from the favourite list, then refreshes the pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: FavouriteEvent) {
        // The subscription is sticky, so the last event can arrive on register, before
        // setupViewPager. It is ignored until the adapter exists.
        if (adapter != null) {
            val foodMenu = event.foodMenu
            // Page 0 is edited only when it is the favourites page. Both foodMenus and
            // visibleMenus change so the displayed list stays consistent.
            if (adapter!!.titles[0] == "My Favourites") {
                val fragment = adapter!!.fragments[0] as RestaurantMenuFragment
                try {
                    if (foodMenu.food.isFavourite) {
                        fragment.foodMenus.add(foodMenu)
                        fragment.visibleMenus.add(foodMenu)
                        fragment.adapter?.notifyDataSetChanged()
                        fragment.checkEmpty()
                    } else {
                        // The loop walks a copy made by toList, so removals inside it do not
                        // disturb the iteration.
                        for (data in fragment.foodMenus.toList()) {
                            if (data.food.foodId == foodMenu.food.foodId) {
                                fragment.foodMenus.remove(foodMenu)
                                fragment.visibleMenus.remove(foodMenu)
                                fragment.adapter?.notifyDataSetChanged()
                            }
                            fragment.checkEmpty()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The loop breaks right after removing, so the list is never iterated once it has
            // changed.
            if (!foodMenu.food.isFavourite) {
                for (menu in favourites) {
                    if (menu != null && menu.food != null && menu.food.foodId == foodMenu.food.foodId) {
                        favourites.remove(foodMenu)
                        break
                    }
                }
            }
            // Because getItemPosition returns POSITION_NONE, this makes ViewPager destroy and
            // recreate every page.
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * fragments and titles must stay parallel, with the same length and order: getCount uses
     * fragments while getPageTitle indexes titles.
     */
    class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
        fm
    ) {
        val fragments: ArrayList<Fragment> = ArrayList()
        val titles: ArrayList<String> = ArrayList()
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        /**
         * An out-of-range position returns page 0 instead of throwing, and an empty list still
         * throws.
         */
        override fun getItem(position: Int): Fragment {
            var result: Fragment
            result = try {
                fragments[position]
            } catch (e: Exception) {
                return fragments[0]
            }
            return result
        }
    }

    companion object {
        @JvmField
        var favourites: ArrayList<FoodMenu> = ArrayList()
    }
}
