/*
 * Builds the store menu pager. setupViewPager copies the categories and adds a
 * StoreMenuFavouriteFragment when logged in, then one StoreMenuFragment per category, each
 * configured only through its arguments Bundle. Finally it selects the requested category's page.
 * selectCategory later moves to another category and passes a subcategory to that page. Both map a
 * category id to its position in categories and add one for the favourites page, so
 * Util.isLoggedIn() must give the same answer as it did at setup.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewPager

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.util.Util

/**
 * When Util.isLoggedIn() is true, a favourites page sits at index 0 and every category page index is
 * shifted by one.
 */
class StoreDetailViewPager {
    var instance: StoreDetailViewPager? = null
    var adapter: ViewPagerAdapter? = null
    /**
     * setupViewPager appends to this list, and selectCategory looks ids up in it.
     */
    val categories = ArrayList<StoreCategoryResponseItem?>()

    fun selectCategory(viewPager: ViewPager?, categoryId: Int?, subcategoryId: Int?) {
        // If nothing matches, category is null, and indexOf(null) returns the first null entry's
        // index, or -1. -1 falls back to the first category.
        val category = categories.find { it?.categoryId == categoryId }
        var index = category.let { categories.indexOf(it) }
        if (index == -1) {
            index = 0
        }

        // The offset skips the favourites page: logged in, a category at index 2 is on page 3.
        if (Util.isLoggedIn()) {
            index += 1
        }

        viewPager?.currentItem = index
        // The cast expects a category page; when logged in, index is at least 1, so the favourites
        // page is never cast.
        val fragment = adapter?.fragments?.get(viewPager?.currentItem ?: 0) as StoreMenuFragment
        // -1 means no subcategory; null still passes this check. If the page already has
        // subcategories, it scrolls now and the id is reset to -1; otherwise the id stays set on
        // the fragment.
        if (subcategoryId == null || subcategoryId != -1) {
            fragment.selectedSubCategoryId = subcategoryId
            if (fragment.subCategories.isNotEmpty()) {
                fragment.scrollToSelectedSubCategory()
                fragment.selectedSubCategoryId = -1
            }
        }
    }

    fun setupViewPager(
        viewPager: ViewPager,
        fragmentManager: FragmentManager,
        categories: ArrayList<StoreCategoryResponseItem?>,
        restaurant: Restaurant?,
        sortBy: String?,
        brandId: ArrayList<Int>?,
        showSoldOutAtBottom: Boolean,
        categoryId: Int?,
    ) {
        this.categories.addAll(categories)

        adapter = ViewPagerAdapter(fragmentManager)

        // The favourites page exists only for logged-in users, and the index offsets elsewhere
        // depend on that.
        if (Util.isLoggedIn()) {
            adapter?.let { adapter ->
                val fragment = StoreMenuFavouriteFragment()
                val bundle = Bundle()
                bundle.putSerializable("vendorData", restaurant)
                fragment.arguments = bundle
                adapter.fragments.add(0, fragment)
                adapter.titles.add(0, "My Favourites")
            }
        }

        // Every entry gets a page, null ones included: a null entry gets menuCategoryId "null" and
        // a blank title.
        for (category in categories) {
            adapter?.let { adapter ->
                val coupmCategoryId = category?.categoryId.toString()
                val fragment = StoreMenuFragment()
                val bundle = Bundle()
                bundle.putString("menuCategoryId", coupmCategoryId)
                bundle.putSerializable("vendorData", restaurant)
                bundle.putString("sortBy", sortBy)
                bundle.putIntegerArrayList("brand", brandId)
                bundle.putBoolean("showSoldOutAtBottom", showSoldOutAtBottom)
                fragment.arguments = bundle

                adapter.fragments.add(
                    fragment
                )

                var categoryTitle = category?.category ?: ""
                adapter.titles.add(categoryTitle)
            }

        }

        viewPager.adapter = adapter

        // Both -1 and an unknown id land on the first category page. For example, logged in with
        // the id at index 2 gives page 3, and an unknown id gives page 1.
        if (categoryId == null || categoryId != -1) {
            // Select the page of the requested category
            val category = categories.find { it?.categoryId == categoryId }
            val index = category.let { categories.indexOf(it) }

            if (index == -1) {
                // Fall back to the first category if the requested one isn't available
                if (Util.isLoggedIn()) {
                    viewPager.currentItem = 1
                } else {
                    viewPager.currentItem = 0
                }
            } else {
                if (Util.isLoggedIn()) {
                    viewPager.currentItem = index + 1
                } else {
                    viewPager.currentItem = index
                }
            }
        } else {
            if (Util.isLoggedIn()) {
                viewPager.currentItem = 1
            } else {
                viewPager.currentItem = 0
            }
        }

        // One neighbouring page on each side stays loaded.
        viewPager.offscreenPageLimit = 1

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * fragments and titles must stay parallel. POSITION_NONE makes every notifyDataSetChanged
     * recreate the pages, and an out-of-range getItem returns page 0.
     */
    class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(
        fragmentManager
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
}
