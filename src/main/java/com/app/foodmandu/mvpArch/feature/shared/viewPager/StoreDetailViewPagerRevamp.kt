/*
 * Nests a ViewPager2 FragmentStateAdapter subclass, ViewPagerAdapter, inside a holder class that
 * has no other members.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewPager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class StoreDetailViewPagerRevamp {
    // Stub adapter: construction and every member throw.
    class ViewPagerAdapter protected constructor() : FragmentStateAdapter(null!!, null!!) {
        override fun createFragment(position: Int): Fragment {
            throw NullPointerException()
        }

        override fun getItemCount(): Int {
            throw NullPointerException()
        }
    }
}
